/*
 * Base for random variables whose generator is seeded with the stream number, so two instances
 * with the same stream give identical draw sequences.
 */
package com.garderio.random;

import java.util.Random;

public abstract class Variate {

  protected final long stream;
  protected final Random r;

  public Variate(final long stream) {
    this.stream = stream;
    this.r = new Random(stream);
  }

  public final long getStream() {
    return stream;
  }

  public abstract double gen();

  public abstract double pmf(double z);

  public abstract double mean();

}
