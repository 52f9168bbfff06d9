/*
 * Checks TimeSpan's components, totals, arithmetic, ordering and string form against hand-computed
 * values.
 */
package com.garderio.game.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimeSpanTest
{
	@Test
	void componentsAndTotals()
	{
		TimeSpan span = new TimeSpan(1, 2, 3, 4, 5);
		assertEquals(1, span.getDays());
		assertEquals(2, span.getHours());
		assertEquals(3, span.getMinutes());
		assertEquals(4, span.getSeconds());
		assertEquals(5, span.getMilliseconds());
		// The milliseconds component stays 5 even with 30 days in the span.
		assertEquals(5, new TimeSpan(30, 0, 0, 0, 5).getMilliseconds());
		// 86,400,000 + 7,200,000 + 180,000 + 4,000 + 5 = 93,784,005.
		assertEquals(93_784_005.0, span.getTotalMilliseconds());
		assertEquals(93_784.005, span.getTotalSeconds(), 1e-9);
		// With four arguments, one day and two hours total 26 hours.
		assertEquals(26.0, new TimeSpan(1, 2, 0, 0).getTotalHours());
	}

	@Test
	void arithmeticAndOrder()
	{
		TimeSpan longer = new TimeSpan(1, 30, 0);
		TimeSpan shorter = new TimeSpan(0, 45, 0);
		// 1:30 plus 0:45 is 2:15, and 1:30 minus 0:45 is 0:45.
		assertEquals(new TimeSpan(2, 15, 0).getTicks(), longer.add(shorter).getTicks());
		assertEquals(shorter.getTicks(), longer.subtract(shorter).getTicks());
		assertEquals(longer.getTicks(), shorter.max(longer).getTicks());
		assertEquals(shorter.getTicks(), longer.min(shorter).getTicks());
		assertTrue(longer.compareTo(shorter) > 0);
		assertTrue(shorter.compareTo(longer) < 0);
		assertEquals(0, shorter.compareTo(new TimeSpan(shorter)));
	}

	@Test
	void toStringShowsDaysAndWholeSeconds()
	{
		assertEquals("1.02:03:04", new TimeSpan(1, 2, 3, 4).toString());
	}

	@Test
	void toStringShowsTheFractionOfASecond()
	{
		assertEquals("00:00:01.5000000", new TimeSpan(0, 0, 0, 1, 500).toString());
		// One tick shows in the seventh fractional digit, so a tick is a ten-millionth of a
		// second.
		assertEquals("00:00:00.0000001", new TimeSpan(1).toString());
	}
}
