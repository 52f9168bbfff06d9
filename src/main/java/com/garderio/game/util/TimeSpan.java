package com.garderio.game.util;

/**
 * A value which represents a time interval.
 */
public class TimeSpan implements Cloneable, Numeric<TimeSpan>
{
	/**
	 * One tick is 100 ns, which is 10,000 per millisecond.
	 */
	public static final TimeSpan MAX_VALUE = new TimeSpan(Long.MAX_VALUE);
	/**
	 * MIN_VALUE is zero, yet subtract can still return negative tick counts.
	 */
	public static final TimeSpan MIN_VALUE = new TimeSpan(0);
	/**
	 * 24 h * 3600 s * 10,000,000 ticks = 864,000,000,000.
	 */
	public static final long TICKS_PER_DAY = 864_000_000_000L;
	public static final long TICKS_PER_HOUR = 36_000_000_000L;
	public static final long TICKS_PER_MILLISECOND = 10_000L;
	public static final long TICKS_PER_MINUTE = 600_000_000L;
	public static final long TICKS_PER_SECOND = 10_000_000L;
	public static final TimeSpan ONE = new TimeSpan(1);
	public static final TimeSpan TEN = new TimeSpan(10);
	/**
	 * ZERO is the same instance as MIN_VALUE.
	 */
	public static final TimeSpan ZERO = TimeSpan.MIN_VALUE;

	/** The number of intervals that represent time on a given {@link TimeSpan}. */
	private final long ticks;

	public static final TimeSpan now()
	{
		// The clock has millisecond resolution, so now() is always a multiple of 10,000 ticks.
		return new TimeSpan(System.currentTimeMillis() * TICKS_PER_MILLISECOND);
	}

	/**
	 * Initializes a new instance of the {@link TimeSpan} class from the number of ticks.
	 * @param ticks Time value representing a number of {@link TimeSpan#ticks}
	 */
	public TimeSpan(final long ticks)
	{
		this.ticks = ticks;
	}

	/**
	 * Initializes a new instance of the {@link TimeSpan} class from an existing {@link TimeSpan} object.
	 * @param timeSpan a {@link TimeSpan} as another time value.
	 */
	public TimeSpan(final TimeSpan timeSpan)
	{
		this.ticks = timeSpan.ticks;
	}

	/**
	 * Initializes a new instance of the {@link TimeSpan} class with the specified hour, minute, and seconds.
	 * @param hours The number of hours.
	 * @param minutes The number of minutes.
	 * @param seconds The number of seconds.
	 */
	public TimeSpan(final int hours, final int minutes, final int seconds)
	{
		// Each int is multiplied by a long constant, so the sum is computed in long. For example,
		// (1, 30, 0) gives 36,000,000,000 + 18,000,000,000 = 54,000,000,000.
		this.ticks = (hours * TICKS_PER_HOUR) + (minutes * TICKS_PER_MINUTE) + (seconds * TICKS_PER_SECOND);
	}

	/**
	 * Initializes a new instance of the {@link TimeSpan} class with the specified days, hours, minutes, and seconds.
	 * @param days The number of days.
	 * @param hours The number of hours.
	 * @param minutes The number of minutes.
	 * @param seconds The number of seconds.
	 */
	public TimeSpan(final int days, final int hours, final int minutes, final int seconds)
	{
		this.ticks = (days * TICKS_PER_DAY) + (hours * TICKS_PER_HOUR) + (minutes * TICKS_PER_MINUTE) + (seconds * TICKS_PER_SECOND);
	}

	/**
	 * Initializes a new instance of the {@link TimeSpan} class with the specified days, hours, minutes, seconds and milliseconds.
	 * @param days The number of days.
	 * @param hours The number of hours.
	 * @param minutes The number of minutes.
	 * @param seconds The number of seconds.
	 * @param milliseconds The number of milliseconds.
	 */
	public TimeSpan(final int days, final int hours, final int minutes, final int seconds, final int milliseconds)
	{
		// Negative arguments are allowed and simply lower the tick total.
		this.ticks = (days * TICKS_PER_DAY) + (hours * TICKS_PER_HOUR) + (minutes * TICKS_PER_MINUTE) + (seconds * TICKS_PER_SECOND) + (milliseconds * TICKS_PER_MILLISECOND);
	}

	@Override
	public int compareTo(final TimeSpan o)
	{
		return Long.compare(ticks, o.ticks);
	}

	/**
	 * Returns the value of this object expressed as the number of intervals that represent time (ticks).
	 * @return the number of {@link TimeSpan#ticks} in this object.
	 */
	public final long getTicks()
	{
		return ticks;
	}

	/**
	 * Returns the days component of this object.
	 * @return {@link TimeSpan#ticks} rendered as days.
	 */
	public final int getDays()
	{
		return Long.valueOf(ticks / TICKS_PER_DAY).intValue();
	}

	/**
	 * Returns the hours component of this object.
	 * @return {@link TimeSpan#ticks} rendered as hours
	 */
	public final int getHours()
	{
		// This wraps at 24, with days reported separately. For negative ticks, Java's % keeps the
		// sign, so the component is negative.
		return Long.valueOf(ticks / TICKS_PER_HOUR).intValue() % 24;
	}

	/**
	 * Returns the milliseconds component of this object.
	 * @return {@link TimeSpan#ticks} rendered as milliseconds
	 */
	public final int getMilliseconds()
	{
		return (int) (ticks / TICKS_PER_MILLISECOND % 1000);
	}

	/**
	 * Returns the minutes component of this object.
	 * @return {@link TimeSpan#ticks} rendered as minutes
	 */
	public final int getMinutes()
	{
		return Long.valueOf(ticks / TICKS_PER_MINUTE).intValue() % 60;
	}

	/**
	 * Returns the seconds component of this object.
	 * @return {@link TimeSpan#ticks} rendered as seconds
	 */
	public final int getSeconds()
	{
		return Long.valueOf(ticks / TICKS_PER_SECOND).intValue() % 60;
	}

	/**
	 * Returns the value of this object expressed as the number of days.
	 * @return The total number of days represented by the time interval.
	 */
	public final double getTotalDays()
	{
		return ticks / (double) TICKS_PER_DAY;
	}

	/**
	 * Returns the value of this object expressed as the number of hours.
	 * @return The total number of hours represented by the time interval.
	 */
	public final double getTotalHours()
	{
		return ticks / (double) TICKS_PER_HOUR;
	}

	/**
	 * Returns the value of this object expressed as the number of milliseconds.
	 * @return The total number of milliseconds represented by the time interval.
	 */
	public final double getTotalMilliseconds()
	{
		// Game.getFPS divides by this. For example, 160,000 ticks is 16.0 ms.
		return ticks / (double) TICKS_PER_MILLISECOND;
	}

	/**
	 * Returns the value of this object expressed as the number of minutes.
	 * @return The total number of minutes represented by the time interval.
	 */
	public final double getTotalMinutes()
	{
		return ticks / (double) TICKS_PER_MINUTE;
	}

	/**
	 * Returns the value of this object expressed as the number of seconds.
	 * @return The total number of seconds represented by the time interval.
	 */
	public final double getTotalSeconds()
	{
		return ticks / (double) TICKS_PER_SECOND;
	}

	@Override
	/** Returns a string representation of this {@link TimeSpan} object. */
	public String toString()
	{
		// Give "days", include "." if not zero
		final String days = (this.getDays() > 0) ? String.format("%s.", this.getDays()) : "";

		// Fractional second calculation
		final double fsv = (ticks % TICKS_PER_SECOND) / (double) TICKS_PER_SECOND;
		// The fraction is the part of a second. For example, 1.5 s gives 0.5, formatted as
		// ".0.5000000"; the substring keeps ".5000000".
		final String fs = (fsv != 0) ? String.format(".%.7f", fsv).substring(2, 10) : "";

		// For example, 1 day 2 h 3 min 4 s prints as "1.02:03:04".
		return String.format("%s%02d:%02d:%02d%s", days, this.getHours(), this.getMinutes(), this.getSeconds(), fs);
	}

	@Override
	/** Returns a copy of this object. */
	public Object clone() throws CloneNotSupportedException
	{
		// ticks is final and primitive, so the shallow copy from Object.clone is a full copy.
		return super.clone();
	}

	/**
	 * Checks for equality between two {@link TimeSpan} objects.
	 * @param val A {@link TimeSpan} object
	 * @return <tt>true</tt> if the {@link TimeSpan} object represents the same number of {@link TimeSpan#ticks}.
	 */
	public boolean equals(final TimeSpan val)
	{
		// This overloads rather than overrides equals(Object), so it is used only when the
		// argument's static type is TimeSpan. A null argument throws.
		return this.ticks == val.ticks;
	}

	/**
	 * Computes the time represented by the addition of two {@link TimeSpan} objects.
	 * @param val A {@link TimeSpan} object
	 * @return a {@link TimeSpan} object expressed in {@link TimeSpan#ticks}.
	 */
	public TimeSpan add(final TimeSpan val)
	{
		// long overflow wraps around silently.
		return new TimeSpan(this.ticks + val.ticks);
	}

	/**
	 * Computes the time represented by the subtraction of two {@link TimeSpan} objects.
	 * @param val A {@link TimeSpan} object
	 * @return a {@link TimeSpan} object expressed in {@link TimeSpan#ticks}.
	 */
	public TimeSpan subtract(final TimeSpan val)
	{
		return new TimeSpan(this.ticks - val.ticks);
	}

	/**
	 * Computes the time represented by the multiplication of two {@link TimeSpan} objects.
	 * @param val A {@link TimeSpan} object
	 * @return a {@link TimeSpan} object expressed in {@link TimeSpan#ticks}.
	 */
	public TimeSpan multiply(final TimeSpan val)
	{
		// This multiplies raw ticks, for example 2 ticks * 3 ticks = 6 ticks.
		return new TimeSpan(this.ticks * val.ticks);
	}

	/**
	 * Computes the time represented by the division of two {@link TimeSpan} objects.
	 * @param val A {@link TimeSpan} object
	 * @return a {@link TimeSpan} object expressed in {@link TimeSpan#ticks}.
	 */
	public TimeSpan divide(final TimeSpan val)
	{
		// Long division truncates toward zero. A zero-tick divisor throws ArithmeticException.
		return new TimeSpan(this.ticks / val.ticks);
	}

	@Override
	public TimeSpan max(final TimeSpan val)
	{
		// A new object is returned even when both values are equal.
		return new TimeSpan(Long.max(this.ticks, val.ticks));
	}

	@Override
	public TimeSpan min(final TimeSpan val)
	{
		return new TimeSpan(Long.min(this.ticks, val.ticks));
	}
}
