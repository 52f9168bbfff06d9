/*
 * Checks each Variate for draws in range, probability values and means. Equal stream arguments
 * must give identical draw sequences.
 */
package com.garderio.random;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VariateTest
{
	@Test
	void uniformDrawsStayBetweenItsLimits()
	{
		Variate uniform = new Uniform(2, 6, 1);
		for (int i = 0; i < 1000; i++)
		{
			double z = uniform.gen();
			assertTrue(2 <= z && z <= 6, "draw " + z);
		}
		// Over [2, 6] the density is 1/4 inside and 0 outside.
		assertEquals(0.25, uniform.pmf(3));
		assertEquals(0.0, uniform.pmf(1));
		assertEquals(0.0, uniform.pmf(7));
		assertEquals(4.0, uniform.mean());
		// A lower limit above the upper one is rejected.
		assertThrows(IllegalArgumentException.class, () -> new Uniform(6, 2, 1));
	}

	@Test
	void exponentialDrawsAverageToTheMean()
	{
		Variate exponential = new Exponential(2, 1);
		double sum = 0;
		for (int i = 0; i < 5000; i++)
		{
			double z = exponential.gen();
			assertTrue(z >= 0, "draw " + z);
			sum += z;
		}
		// The first argument is the mean; the average of 5000 draws must lie within 0.15 of 2.
		assertEquals(2.0, sum / 5000, 0.15);
		// At zero the density is 1 / mean = 0.5.
		assertEquals(0.5, exponential.pmf(0));
		assertEquals(0.0, exponential.pmf(-1));
	}

	@Test
	void bernoulliGivesOnlyZeroAndOne()
	{
		Variate bernoulli = new Bernoulli(0.3, 1);
		assertEquals(0.3, bernoulli.pmf(1));
		assertEquals(0.7, bernoulli.pmf(0));
		assertEquals(0.0, bernoulli.pmf(0.5));
		int ones = 0;
		for (int i = 0; i < 1000; i++)
		{
			double z = bernoulli.gen();
			assertTrue(z == 0.0 || z == 1.0, "draw " + z);
			ones += (int) z;
		}
		// With p = 0.3, about 300 of 1000 draws are ones, within a margin of 60.
		assertEquals(300, ones, 60);
	}

	@Test
	void sameStreamRepeatsTheSequence()
	{
		// Two variates with the same last argument, 42, must produce equal draws.
		Variate first = new Exponential(3, 42);
		Variate second = new Exponential(3, 42);
		for (int i = 0; i < 10; i++)
		{
			assertEquals(first.gen(), second.gen());
		}
	}
}
