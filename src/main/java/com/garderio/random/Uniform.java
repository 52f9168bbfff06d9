package com.garderio.random;

/**
 * The Uniform class generates uniformly distributed random variates. 
 * Uniform distribution has equal probability for all equal length subintervals.
 */
public class Uniform extends Variate {
	
	private final double a;
	private final double b;
	private final double width;
	private final double one_over_width;
	
	/**
	 * Instantiate a Uniform distribution with the given parameters a and b.
	 * @param a the lower limit
	 * @param b the upper limit
	 * @param stream the random number stream to use
	 * @throws IllegalArgumentException if a > b
	 */
	public Uniform(double a, double b, long stream) throws IllegalArgumentException {
		super(stream);
		if (a > b)
			throw new IllegalArgumentException("parameter a must be less than or equal to parameter b");
		this.a = a;
		this.b = b;
		width = b - a;
		// When a equals b the width is zero, so this becomes infinity and pmf returns it at z = a.
		one_over_width = 1.0 / width;
	}
	
	/**
	 * Instantiate a Uniform distribution with the given parameters a and b.
	 * @param a the lower limit
	 * @param b the upper limit
	 * @throws IllegalArgumentException if a > b
	 */
	public Uniform(double a, double b) throws IllegalArgumentException {
		this(a, b, System.currentTimeMillis());
	}
	
	/**
	 * Returns the next pseudorandom, uniformly distributed double value between a and b
	 * from this random number generator's sequence.
	 */
	@Override
	public double gen() {
		// With a = 2 and b = 6, a draw of 0.25 maps to 3.
		return a + width*r.nextDouble();
	}
	
	/* (non-Javadoc)
	 * @see Variate#pmf(double)
	 */
	@Override
	public double pmf(double z) {
		return (a <= z && z <= b) ? one_over_width : 0.0;
	}
	
	/* (non-Javadoc)
	 * @see Variate#mean()
	 */
	@Override
	public double mean() {
		// Halving each limit before adding keeps the sum from overflowing when a and b are both
		// near the largest double.
		return a/2.0 + b/2.0;
	}
	
}
