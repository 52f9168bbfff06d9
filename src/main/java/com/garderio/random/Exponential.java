package com.garderio.random;

/**
 * The Exponential class generates exponentially distributed random variates. 
 * The exponential distribution is a one-parameter continuous distribution with the probability density 
 * function f(x) = intensity * exp(-(intensity * x)), x >= 0. The exponential distribution has mean 1/intensity 
 * and variance 1/(intensity^2).
 */
public class Exponential extends Variate {
	
	private final double mean;
	private final double lambda;

	/**
	 * Instantiate a new Exponential with the given mean.
	 * @param mean the target mean
	 * @param stream the random number stream to use
	 */
	public Exponential(double mean, long stream) throws IllegalArgumentException {
		super(stream);
		this.mean = mean;
		// The rate is stored once so pmf multiplies instead of dividing. Mean 4 gives rate 0.25.
		this.lambda = 1.0 / mean;
	}
	
	/**
	 * Instantiate a new Exponential with the given mean.
	 * @param mean the target mean
	 */
	public Exponential(double mean) throws IllegalArgumentException {
		this(mean, System.currentTimeMillis());
	}
	
	@Override
	public double gen() {
		// Inverse transform: a draw u gives -mean*ln(u). With mean 2 and u = 0.5 that is about
		// 1.386.
		return -mean*Math.log(r.nextDouble());
	}

	/* (non-Javadoc)
	 * @see Variate#pmf(double)
	 */
	@Override
	public double pmf(double z) {
		// The density is zero for negative z.
		return (z >= 0.0) ? lambda*Math.exp(-lambda*z) : 0.0;
	}
	
	/* (non-Javadoc)
	 * @see Variate#mean()
	 */
	@Override
	public double mean() {
		return mean;
	}
	
}
