package com.garderio.game.util;

import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.scene.Node;

/**
 * A <tt>QuadTree</tt> is a class that allows for efficient storage of
 * {@link Node} objects by their rectangular bounds. This enables fast
 * retrieval of a list of the inserted objects that may collide with a given
 * object.
 * 
 */
public class QuadTree<T extends Node>
{
	/**
	 * The number of objects a node can contain before splitting into
	 * sub-nodes.
	 */
	public static final int MAX_OBJECTS = 10;

	/**
	 * The maximum levels the {@link QuadTree} can break into sub-nodes.
	 */
	public static final int MAX_LEVELS = 5;

	/**
	 * The level of the node.
	 */
	private final int level;

	/**
	 * Stores the objects inserted in the node.
	 */
	private final ObservableList<T> objects;

	/**
	 * The bounds of the node.
	 */
	private final Bounds bounds;

	/**
	 * Array containing the sub-nodes that have split from the node.
	 */
	private final QuadTree<T>[] nodes;

	/**
	 * Constructor for {@link QuadTree}.
	 * 
	 * @param level
	 *            the level of the node in the hierarchy created.
	 * @param bounds
	 *            the boundaries of the node.
	 */
	@SuppressWarnings("unchecked")
	public QuadTree(final int level, final Bounds bounds)
	{
		this.level = level;
		// The list holds the objects kept at this level. Objects moved into a sub-node are removed
		// from it.
		this.objects = new SimpleListProperty<>(FXCollections.<T>observableArrayList());
		this.bounds = bounds;
		// Slots stay null until split(). A null nodes[0] is the test for "not split" throughout.
		this.nodes = new QuadTree[4];
	}

	/**
	 * Clears the quadtree. Note that this will destroy all node references.
	 */
	public void clear()
	{
		// Sub-nodes are cleared recursively and then dropped, so the next insert starts from an
		// unsplit tree.
		objects.clear();
		for (int i = 0; i < nodes.length; i++)
		{
			if (nodes[i] != null)
			{
				nodes[i].clear();
				nodes[i] = null;
			}
		}
	}

	/**
	 * Splits a node into 4 sub-nodes of equal size: top-right, top-left,
	 * bottom-left and bottom-right (respectively) of the original node.
	 */
	private void split()
	{
		// The int casts truncate. For example, a width of 641 gives subWidth 320, and a minX of
		// 10.7 becomes 10.
		int subWidth = (int) (bounds.getWidth() / 2);
		int subHeight = (int) (bounds.getHeight() / 2);
		int x = (int) bounds.getMinX();
		int y = (int) bounds.getMinY();

		// The index order 0 top-right, 1 top-left, 2 bottom-left, 3 bottom-right must match the
		// values getIndex returns.
		nodes[0] = new QuadTree<>(level + 1, new BoundingBox(
				x + subWidth,
				y,
				subWidth,
				subHeight));

		nodes[1] = new QuadTree<>(level + 1, new BoundingBox(
				x,
				y,
				subWidth,
				subHeight));

		nodes[2] = new QuadTree<>(level + 1, new BoundingBox(
				x,
				y + subHeight,
				subWidth,
				subHeight));

		nodes[3] = new QuadTree<>(level + 1, new BoundingBox(
				x + subWidth,
				y + subHeight,
				subWidth,
				subHeight));
	}

	/**
	 * Computes the top-left section of the node.
	 * 
	 * @return the top-left section of the node.
	 */
	private Bounds getTopLeft()
	{
		// BoundingBox takes minX, minY, width, height.
		return new BoundingBox(
				bounds.getMinX(),
				bounds.getMinY(),
				bounds.getWidth() / 2d,
				bounds.getHeight() / 2d);
	}

	/**
	 * Computes the top-right section of the node.
	 * 
	 * @return the top-right section of the node.
	 */
	private Bounds getTopRight()
	{
		return new BoundingBox(
				bounds.getMinX() + bounds.getWidth() / 2d,
				bounds.getMinY(),
				bounds.getWidth() / 2d,
				bounds.getHeight() / 2d);
	}

	/**
	 * Computes the bottom-left section of the node.
	 * 
	 * @return the bottom-left section of the node.
	 */
	private Bounds getBottomLeft()
	{
		return new BoundingBox(
				bounds.getMinX(),
				bounds.getMinY() + bounds.getHeight() / 2d,
				bounds.getWidth() / 2d,
				bounds.getHeight() / 2d);
	}

	/**
	 * Computes the bottom-right section of the node.
	 * 
	 * @return the bottom-right section of the node.
	 */
	private Bounds getBottomRight()
	{
		return new BoundingBox(
				bounds.getMinX() + bounds.getWidth() / 2d,
				bounds.getMinY() + bounds.getHeight() / 2d,
				bounds.getWidth() / 2d,
				bounds.getHeight() / 2d);
	}

	/**
	 * Gets the index of the sub-node that completely contains the given
	 * bounds.
	 * 
	 * @param other
	 *            a {@link Bounds object} that is inserted into a {@link QuadTree}.
	 * @return -1 if the {@link Bounds} is not contained in any sub-node, and
	 *         otherwise the index of the sub-node that contains the given
	 *         {@link Bounds} object.
	 */
	private int getIndex(final Bounds other)
	{
		int index = -1;

		// Each later match overwrites index. If several sections contain the bounds, the last
		// tested one wins.
		if (getTopRight().contains(other))
		{
			// Top-right
			index = 0;
		}
		if (getTopLeft().contains(other))
		{
			// Top-left
			index = 1;
		}
		if (getBottomLeft().contains(other))
		{
			// Bottom-left
			index = 2;
		}
		if (getBottomRight().contains(other))
		{
			// Bottom-right
			index = 3;
		}

		return index;
	}

	/***
	 * Insert a {@link Node} object into the {@link QuadTree}. If the node
	 * exceeds the capacity defined by {@link QuadTree#MAX_OBJECTS}, it will
	 * split and move each of its objects that fits entirely into a sub-node
	 * to that sub-node.
	 * 
	 * @param node
	 *            a {@link Node} object.
	 */
	public void insert(final T node)
	{
		/*
		 * If we have subnodes, then we need to see if the bounds fits into any
		 * of the subnodes.
		 */
		if (nodes[0] != null)
		{
			// Bounds are taken in parent coordinates, so inserted nodes must share the tree's
			// coordinate space.
			int index = getIndex(node.getBoundsInParent());

			// A result of -1 means no single section contains the bounds, so there is no sub-node
			// to pass it to.
			if (index != -1)
			{
				nodes[index].insert(node);
				return;
			}
		}

		// Add the object to this node.
		objects.add(node);

		/*
		 * Split the node if we've exceeded the number of allowed objects in
		 * this node and if we're not already at the most extreme level of
		 * splitting.
		 */
		if (objects.size() > MAX_OBJECTS && level < MAX_LEVELS)
		{
			// Split if there are no sub-nodes yet.
			if (nodes[0] == null)
			{
				// This is reached only while level < MAX_LEVELS. At level 5, a node keeps every
				// object it gets. Splitting happens once; later overflows reuse the existing
				// sub-nodes.
				split();
			}

			/*
			 * Add all objects to their corresponding subnodes.
			 */
			int i = 0;
			// i advances only when an object stays. After a remove, the next object shifts into
			// slot i.
			while (i < objects.size())
			{
				int index = getIndex(objects.get(i).getBoundsInParent());
				if (index != -1)
				{

					nodes[index].insert(objects.remove(i));
				}
				else
				{
					i++;
				}
			}
		}
	}

	/**
	 * Collects the objects of this node and of the sub-node, if any, whose
	 * section contains the given node.
	 * 
	 * @param returnObjects
	 *            an {@link ObservableList} object used to collect all
	 *            objects relevant to the given node.
	 * @param node
	 *            a {@link Node} object.
	 * @return an {@link ObservableList} object used to collect all
	 *         objects relevant to the given node.
	 */
	public ObservableList<T> retrieve(final ObservableList<T> returnObjects, T node)
	{
		// The section is chosen from this level's quadrants. A sub-node is searched only if this
		// node has split.
		int index = getIndex(node.getBoundsInParent());

		if (index != -1 && this.nodes[0] != null)
		{
			nodes[index].retrieve(returnObjects, node);
		}

		// Results are appended, not replaced, so whatever the caller's list already holds is kept.
		// Deeper levels add their objects first.
		returnObjects.addAll(objects);
		return returnObjects;
	}

}
