/*
 * A mutable 2D vector with public x and y that is changed in place by its arithmetic methods. It
 * also offers a polar view in degrees, and setLength and setAngle each rebuild x and y from a
 * length and an angle.
 */
package com.valmevia.transithop.framework.lib.physicssystem;

public class Vector
{
	public double x, y;
	
	public Vector()
	{
		setValues(0, 0);
	}
	
	public Vector(double vecx, double vecy)
	{
		setValues(vecx, vecy);
	}
	
	public void addValues(double vecx, double vecy)
	{
		this.x += vecx;
		this.y += vecy;
	}
	
	public void addVector(Vector vector)
	{
		this.x += vector.x;
		this.y += vector.y;
	}
	
	public void multiply(double value)
	{
		this.x *= value;
		this.y *= value;
	}
	
	public double getLength()
	{
		return Math.hypot(x, y);
	}

	/**
	 * Returns degrees from atan2, in the range -180 to 180; a zero-length vector reports 0.
	 */
	public double getAngle()
	{
		if (getLength() == 0)
			return 0;
		
		return Math.toDegrees(Math.atan2(y, x));
	}
	
	/**
	 * Keeps the current direction; a zero vector has angle 0, so for example (0,0) with
	 * setLength(5) becomes (5,0).
	 */
	public void setLength(double len)
	{		
		double angle = Math.toRadians(getAngle());
		this.x = len * Math.cos(angle);
		this.y = len * Math.sin(angle);
	}

	public void setAngle(double angle)
	{
		double len = getLength();
		angle = Math.toRadians(angle);
		this.x = len * Math.cos(angle);
		this.y = len * Math.sin(angle);
	}

	public void setValues(double vecx, double vecy)
	{
		this.x = vecx;
		this.y = vecy;
	}

	/**
	 * Orders by length only, so (3,4) and (5,0) compare equal.
	 */
	public int compareTo(Vector vec)
	{
		if (this.getLength() < vec.getLength())
			return -1;
		
		else if (this.getLength() > vec.getLength())
			return 1;
		
		else
			return 0;
	}

	public String toString()
	{
		return "< " + this.x + " , " + this.y + " >";
	}
}
