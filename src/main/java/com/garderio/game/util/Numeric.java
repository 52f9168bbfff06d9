package com.garderio.game.util;

import java.io.Serializable;

/**
 * Numeric objects for numbers. Implementations must support all operations
 * listed below. It is up to the implementing class to provide these operations
 * in a way such that they maintain their mathematical meanings.
 * 
 */
public interface Numeric<T> extends Serializable, Comparable<T>
{
	/**
	 * T is the implementing type, as in TimeSpan implements Numeric<TimeSpan>. TimeSpan returns a
	 * new object from every operation.
	 */
	public T add(T val);

	public T subtract(T val);

	public T multiply(T val);

	public T divide(T val);

	public T max(T val);

	public T min(T val);
}
