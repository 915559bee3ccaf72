/*
 * Keeps a moving strip of randomly chosen image clones inside a rectangle, pushed along one of
 * four directions. The constructor's images act as hidden templates; movementLogic clones them,
 * shifts every clone by velocity times elapsed time, appends new clones at the trailing side while
 * a gap-sized space remains inside the bound, and drops clones that have fully left the bound.
 * render drives this each frame with the set velocity, while initialize runs it in fixed steps to
 * fill the bound at once. Callers set direction first, then count and velocity.
 */
package com.valmevia.transithop.client.util;

import android.graphics.RectF;

import com.valmevia.transithop.framework.enginecomponent.core.graphics.Painter;
import com.valmevia.transithop.framework.enginecomponent.core.graphics.Render;
import com.valmevia.transithop.framework.enginecomponent.core.util.RandomNumberGenerator;
import com.valmevia.transithop.framework.enginecomponent.core.world.GameScreen;
import com.valmevia.transithop.framework.lib.Direction;
import com.valmevia.transithop.framework.lib.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*Scrolls randomly picked images across a bound in the set direction*/
public class ImageScroller implements Render
{
	/**
	 * Held by reference, so changes made to this RectF elsewhere move the area the strip fills.
	 */
	RectF bound;
	Direction direction;
	List<Image> imageList;
	/**
	 * Space along the scroll axis between neighbouring clones; it stays 0 until setCount runs,
	 * which packs clones edge to edge.
	 */
	float gap;
	/**
	 * Ordered from the clone nearest the exit side at index 0 to the newest at the end; the fill
	 * loop reads only the last entry and initialize only the first.
	 */
	List<Image> visibleImageList;
	GameScreen gameScreen;
	/**
	 * Distance per unit of elapsed time; it is 0 until setVelocity, so render adds no motion
	 * before then.
	 */
	float velocity;
	int alpha = 255;

	public ImageScroller(GameScreen gameScreen, RectF bound, List<Image> imageList)
	{
		this.gameScreen = gameScreen;
		this.bound = bound;
		this.visibleImageList = new ArrayList<Image>();
		// Copying the list keeps later additions or removals in the caller's list from changing
		// which templates are picked.
		this.imageList = new ArrayList<Image>(imageList);

		for(Image image: imageList)
		{
			image.setInvisible();
		}
	}

	public void clear()
	{
		this.visibleImageList.clear();
	}

	/**
	 * Divides the bound's length along the scroll axis, plus one, by count; e.g. a height of 99
	 * and count 4 give a gap of 25 for UP or DOWN. The direction must be set first, since with no
	 * direction the gap is left unchanged, and a count of 0 gives an infinite gap under float
	 * division.
	 */
	public void setCount(float count)
	{
		if(direction == Direction.DOWN || direction == Direction.UP)
		{
			gap = (this.bound.height() + 1) / count;
			return;
		}

		if(direction == Direction.LEFT || direction == Direction.RIGHT)
		{
			gap = (this.bound.width() + 1) / count;
			return;
		}
	}

	/**
	 * Clearing the list makes the next movementLogic call start a fresh strip from the new entry
	 * edge.
	 */
	public void setDirection(Direction direction)
	{
		this.direction = direction;
		clear();
	}

	/**
	 * Steps the strip 20 units at a time (elapsed time 10 times velocity 2, ignoring the velocity
	 * field) until the oldest clone's leading edge has passed the exit side of the bound, so the
	 * strip starts spread across the whole area instead of entering from one edge.
	 */
	public void initialize()
	{

		boolean condition = true;
		while (condition)
		{
			movementLogic(10, 2);

			// Guards the get(0) calls below; with no clone there is nothing to test, so the loop
			// ends.
			if (visibleImageList.isEmpty())
			{
				condition = false;
				continue;
			}

			if (direction == Direction.LEFT)
			{
				if (visibleImageList.get(0).getBound().left < bound.left)
				{
					condition = false;
				}
				continue;
			}

			if (direction == Direction.RIGHT)
			{
				if (visibleImageList.get(0).getBound().right > bound.right)
				{
					condition = false;
				}
				continue;
			}

			if (direction == Direction.UP)
			{
				if (visibleImageList.get(0).getBound().top < bound.top)
				{
					condition = false;
				}
				continue;
			}

			if (direction == Direction.DOWN)
			{
				if (visibleImageList.get(0).getBound().bottom > bound.bottom)
				{
					condition = false;
				}
				continue;
			}

		}
	}
	
	@Override
	public void render(Painter painter, long elapsedTime)
	{
		// Only moves the strip; the painter is not used here.
		movementLogic(elapsedTime, velocity);
	}

	/**
	 * Runs in three phases whose order matters: place or move, then fill the trailing side, then
	 * drop clones that have left. The fill reads the newest clone's moved position, so it must
	 * follow the move.
	 */
	private void movementLogic(long elapsedTime, float velocity)
	{

		float distance = velocity * elapsedTime;

		Image formerFirstImage;
		RectF formerFirstImageBound;
		float firstImageX = 0;
		float firstImageY = 0;
		int index = 0;

		// With no clones, one is placed at the entry edge already advanced by distance and centred
		// on the cross axis; e.g. LEFT with bound.right 500 and distance 20 puts its left edge at
		// x 480.
		if (visibleImageList.isEmpty())
		{
			index = RandomNumberGenerator.getRandIntBetween(0, imageList.size() - 1);
			formerFirstImage = imageList.get(index).cloneImage();
			formerFirstImage.setVisible();
			formerFirstImageBound = formerFirstImage.getBound();

			if (direction == Direction.LEFT)
			{
				firstImageX = bound.right - distance;
				firstImageY = bound.centerY() - (formerFirstImageBound.height() / 2);
			}
			else if (direction == Direction.RIGHT)
			{
				firstImageX = bound.left - formerFirstImageBound.width() + distance;
				firstImageY = bound.centerY() - (formerFirstImageBound.height() / 2);
			}
			else if (direction == Direction.UP)
			{
				firstImageX = bound.centerX() - (formerFirstImageBound.width() / 2);
				firstImageY = bound.bottom - distance;
			}
			else if (direction == Direction.DOWN)
			{
				firstImageX = bound.centerX() - (formerFirstImageBound.width() / 2);
				firstImageY = bound.top - formerFirstImageBound.height() + distance;
			}

			formerFirstImageBound.offsetTo(firstImageX, firstImageY);
			visibleImageList.add(formerFirstImage);
		}
		else
		{
			Iterator<Image> visibleImageIterator = visibleImageList.listIterator();
			while (visibleImageIterator.hasNext())
			{
				Image visibleImage = visibleImageIterator.next();
				RectF visibleImageBound = visibleImage.getBound();

				if (direction == Direction.LEFT)
				{
					visibleImageBound.offset(-distance, 0);
				}
				else if (direction == Direction.RIGHT)
				{
					visibleImageBound.offset(distance, 0);
				}
				else if (direction == Direction.UP)
				{
					visibleImageBound.offset(0, -distance);
				}
				else if (direction == Direction.DOWN)
				{
					visibleImageBound.offset(0, distance);
				}
			}
		}

		if (direction == Direction.LEFT)
		{
			// Appends clones one gap past the newest clone's right edge while that spot is still
			// left of bound.right; e.g. last right 300, gap 50 and bound.right 500 place a clone
			// at 350, and if it is 100 wide, its right edge 450 plus 50 is not below 500, so
			// filling stops.
			while (visibleImageList.get(visibleImageList.size() - 1).getBound().right + gap < bound.right)
			{
				index = RandomNumberGenerator.getRandIntBetween(0, imageList.size() - 1);
				Image nextImage = imageList.get(index).cloneImage();
				nextImage.setVisible();
				RectF nextImageBound = nextImage.getBound();

				firstImageX = visibleImageList.get(visibleImageList.size() - 1).getBound().right + gap;
				firstImageY = bound.centerY() - (nextImageBound.height() / 2);
				nextImageBound.offsetTo(firstImageX, firstImageY);
				visibleImageList.add(nextImage);

			}
		}
		else if (direction == Direction.RIGHT)
		{
			// Mirror of the LEFT case: clones enter from the left, so each new one ends one gap
			// before the newest clone's left edge.
			while (visibleImageList.get(visibleImageList.size() - 1).getBound().left - gap > bound.left)
			{
				index = RandomNumberGenerator.getRandIntBetween(0, imageList.size() - 1);
				Image nextImage = imageList.get(index).cloneImage();
				nextImage.setVisible();
				RectF nextImageBound = nextImage.getBound();

				firstImageX = visibleImageList.get(visibleImageList.size() - 1).getBound().left - gap - nextImageBound.width();
				firstImageY = bound.centerY() - (nextImageBound.height() / 2);
				nextImageBound.offsetTo(firstImageX, firstImageY);
				visibleImageList.add(nextImage);
			}
		}
		else if (direction == Direction.UP)
		{
			while (visibleImageList.get(visibleImageList.size() - 1).getBound().bottom + gap < bound.bottom)
			{
				index = RandomNumberGenerator.getRandIntBetween(0, imageList.size() - 1);
				Image nextImage = imageList.get(index).cloneImage();
				nextImage.setVisible();
				RectF nextImageBound = nextImage.getBound();

				firstImageX = bound.centerX() - (nextImageBound.width() / 2);
				firstImageY = visibleImageList.get(visibleImageList.size() - 1).getBound().bottom + gap;
				nextImageBound.offsetTo(firstImageX, firstImageY);
				visibleImageList.add(nextImage);
			}
		}
		else if (direction == Direction.DOWN)
		{
			while (visibleImageList.get(visibleImageList.size() - 1).getBound().top - gap > bound.top)
			{
				index = RandomNumberGenerator.getRandIntBetween(0, imageList.size() - 1);
				Image nextImage = imageList.get(index).cloneImage();
				nextImage.setVisible();
				RectF nextImageBound = nextImage.getBound();

				firstImageX = bound.centerX() - (nextImageBound.width() / 2);
				firstImageY = visibleImageList.get(visibleImageList.size() - 1).getBound().top - gap - nextImageBound.height();
				nextImageBound.offsetTo(firstImageX, firstImageY);
				visibleImageList.add(nextImage);
			}
		}

		// A clone is removed from the display manager and this list only once it lies wholly
		// beyond the exit side, e.g. for LEFT when its right edge is less than bound.left; partly
		// visible clones stay.
		Iterator<Image> visibleImageIterator = visibleImageList.listIterator();
		while (visibleImageIterator.hasNext())
		{
			Image visibleImage = visibleImageIterator.next();
			RectF visibleImageBound = visibleImage.getBound();

			if (direction == Direction.LEFT)
			{
				if (visibleImageBound.right < bound.left)
				{
					gameScreen.getDisplayManager().removeObject(visibleImage);
					// Removing through the iterator avoids a ConcurrentModificationException while
					// walking the list.
					visibleImageIterator.remove();
				}
			}
			else if (direction == Direction.RIGHT)
			{
				if (visibleImageBound.left > bound.right)
				{
					gameScreen.getDisplayManager().removeObject(visibleImage);
					visibleImageIterator.remove();
				}
			}
			else if (direction == Direction.UP)
			{
				if (visibleImageBound.bottom < bound.top)
				{
					gameScreen.getDisplayManager().removeObject(visibleImage);
					visibleImageIterator.remove();
				}
			}
			else if (direction == Direction.DOWN)
			{
				if (visibleImageBound.top > bound.bottom)
				{
					gameScreen.getDisplayManager().removeObject(visibleImage);
					visibleImageIterator.remove();
				}
			}
		}

	}

	/**
	 * Alpha starts at 255 and is only stored and returned here.
	 */
	@Override
	public int getAlpha()
	{
		return alpha;
	}

	@Override
	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	public void setVelocity(float velocity) 
	{
		this.velocity = velocity;
	}
}
