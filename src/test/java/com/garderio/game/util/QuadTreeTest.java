package com.garderio.game.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.scene.shape.Rectangle;

import org.junit.jupiter.api.Test;

class QuadTreeTest
{
	@Test
	void retrieveReturnsTheProbesQuadrantAndTheNodesAboveIt()
	{
		QuadTree<Rectangle> tree = new QuadTree<>(0, new BoundingBox(0, 0, 640, 480));
		// Across the midline x = 560 of the quarter (480, 0, 160, 120), and over the probe.
		Rectangle across = new Rectangle(555, 5, 50, 20);
		List<Rectangle> expected = new ArrayList<>(List.of(across));
		tree.insert(across);
		for (int i = 0; i < 11; i++)
		{
			// Eleven rects in each of the top two quarters of the root's top-right quarter:
			// enough to split the root, that quarter and the quarter at (480, 0).
			Rectangle right = new Rectangle(490 + 12 * i, 30, 8, 8);
			tree.insert(right);
			tree.insert(new Rectangle(330 + 12 * i, 30, 8, 8));
			if (right.getX() >= 560)
			{
				expected.add(right);
			}
		}
		tree.insert(new Rectangle(20, 300, 8, 8));
		tree.insert(new Rectangle(600, 300, 8, 8));

		Rectangle probe = new Rectangle(600, 10, 8, 8);
		ObservableList<Rectangle> found = tree.retrieve(FXCollections.observableArrayList(), probe);
		assertEquals(expected.size(), found.size(), "each candidate once: " + found);
		assertEquals(new HashSet<>(expected), new HashSet<>(found));

		tree.clear();
		assertTrue(tree.retrieve(FXCollections.observableArrayList(), probe).isEmpty());
	}
}
