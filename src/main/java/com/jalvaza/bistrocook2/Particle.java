package com.jalvaza.bistrocook2;

import java.util.Random;

/**
 * One particle of a ParticleSystem, which moves, fades and respawns it.
 */
public class Particle
{
	public float x_pos, y_pos, z_pos;
	public float x_v, y_v, z_v;
	public float alpha;
	public float size;
	public float r, g, b;
	public float rotation_angle;
	public boolean dead;

	/**
	 * Starts the particle at a random point of the emitter: within radius of (x, y, z) in the
	 * plane across axe (0 = x, 1 = y, 2 = z). Each speed component is the given speed times
	 * a random factor in -1..1 made of precision steps; with bRandomRotation the particle starts
	 * turned by a random angle.
	 */
	public void init(Random rnd, float x, float y, float z, float alphaStart, float alphaStop,
			boolean bRandomRotation, float texSize, float xSpeed, float ySpeed, float zSpeed,
			float r, float g, float b, int precision, int axe, float radius)
	{
		// Steps of 1/precision degree: with precision 10, nextInt(3600) gives 0 to 359.9 degrees.
		// precision must be positive, since nextInt(0) throws.
		double angle = rnd.nextInt(360 * precision) * Math.PI / (180.0 * precision);
		// precision + 1 steps from 0 to radius, both ends included.
		float dist = radius * rnd.nextInt(precision + 1) / precision;
		float d1 = (float) (dist * Math.cos(angle));
		float d2 = (float) (dist * Math.sin(angle));
		// axe 0 offsets y and z, axe 1 offsets x and z, axe 2 offsets x and y.
		x_pos = x + (axe == 0 ? 0 : d1);
		y_pos = y + (axe == 0 ? d1 : (axe == 1 ? 0 : d2));
		z_pos = z + (axe == 2 ? 0 : d2);

		x_v = xSpeed * randomFactor(rnd, precision);
		y_v = ySpeed * randomFactor(rnd, precision);
		z_v = zSpeed * randomFactor(rnd, precision);

		alpha = alphaStart;
		size = texSize;
		this.r = r;
		this.g = g;
		this.b = b;
		rotation_angle = bRandomRotation ? rnd.nextInt(360) : 0;
		dead = false;
	}

	private static float randomFactor(Random rnd, int precision)
	{
		// With precision 2, nextInt(5) gives 0..4, so the factor is -1, -0.5, 0, 0.5 or 1.
		return (rnd.nextInt(2 * precision + 1) - precision) / (float) precision;
	}
}
