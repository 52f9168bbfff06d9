package com.garderio.game;

import javafx.geometry.Bounds;
import javafx.scene.Node;

/**
 * <p>
 * A base class for all sprite objects that appear in a {@link Game}.
 * </p>
 * 
 */
public abstract class Sprite implements Updateable
{
	/**
	 * The {@link Node} object associated with the {@link Sprite} object.
	 */
	protected final Node node;

	/**
	 * The common constructor for {@linkplain Sprite}. All sub-classes that wish
	 * to extend {@linkplain Sprite} should do so in the following manner: <br>
	 * <br>
	 * 
	 * <pre>
	 * public class Foo extends Sprite
	 * {
	 *   public Foo(Node node)
	 *   {
	 *     super(node);
	 *     ...
	 *   }
	 * }
	 * </pre>
	 * 
	 * @param node
	 *            a {@link Node} object to set as the {@link Sprite} object's
	 *            {@linkplain Sprite#node} field.
	 */
	public Sprite(Node node)
	{
		this.node = node;
	}

	/**
	 * Determine if another {@linkplain Sprite} object's bounds intersect this
	 * {@linkplain Sprite} object's bounds.
	 * 
	 * @param other
	 *            a {@linkplain Sprite} object.
	 * @return <tt>true</tt> when the other {@linkplain Sprite} object's bounds
	 *         intersect this {@linkplain Sprite} object's bounds and
	 *         <tt>false</tt> otherwise.
	 */
	public boolean collides(Sprite other)
	{
		// Both sprites' bounds are in parent coordinates, so the test only makes sense for nodes
		// sharing a parent. Edges that just touch count as intersecting.
		return this.getBounds().intersects(other.getBounds());
	}

	/**
	 * Returns the bounds of this {@linkplain Sprite} object's node in its
	 * parent's coordinate space.
	 * 
	 * @return the bounds of {@linkplain Sprite#node} in its parent.
	 */
	public Bounds getBounds()
	{
		// Bounds in parent include translateX and translateY, so sprites moved by translation
		// report their moved position.
		return this.getNode().getBoundsInParent();
	}

	/**
	 * @return {@linkplain Sprite#node}
	 */
	public Node getNode()
	{
		// The node is fixed at construction and never replaced.
		return this.node;
	}
}
