/*
 * Draws 0 or 1 values, giving 1 with probability p, and reports the matching mass function and
 * mean.
 */
package com.garderio.random;

public class Bernoulli extends Variate {

  private final double p;
  private final double q;

  public Bernoulli(final double p, final long stream) {
    super(stream);
    this.p = p;
    this.q = 1.0 - p;
  }

  @Override
  public double gen() {
    // nextDouble is uniform on [0,1), so with p = 0.3 only draws below 0.3 give 1.
    return (r.nextDouble() < p) ? 1.0 : 0.0;
  }

  @Override
  public double pmf(final double z) {
    // compare with a small tolerance, since z is a double
    if (Math.abs(z - 1.0) < 1.0E-9) {
      return p;
    }

    if (Math.abs(z - 0.0) < 1.0E-9) {
      return q;
    }

    return 0.0;
  }

  @Override
  public double mean() {
    return p;
  }

}
