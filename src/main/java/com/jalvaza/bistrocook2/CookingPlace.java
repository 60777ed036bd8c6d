package com.jalvaza.bistrocook2;

import android.graphics.Canvas;

/**
 * The kitchen's four cooking places, each a pan or a pot.
 */
public class CookingPlace
{
	/**
	 * A place may be null; Update and Draw both skip it.
	 */
	public CookingTool cookSpots[] = new CookingTool[4];

	/**
	 * Cooks whatever lies on each place for dt more time units.
	 */
	public void Update(int dt, BistroCook2Game game)
	{
		for (int i = 0; i < cookSpots.length; i++)
		{
			if (cookSpots[i] != null)
				cookSpots[i].Update(dt, game);
		}
	}

	/**
	 * Per place: the selection glow under a selected place, the pan or pot, the water of a pot,
	 * the food and its cooking bar.
	 */
	public void Draw(Canvas canvas, BistroCook2Game game)
	{
		for (int i = 0; i < cookSpots.length; i++)
		{
			CookingTool tool = cookSpots[i];
			if (tool == null)
				continue;

			// The glow goes down before the tool, so the pan and food cover its middle; food
			// positions are design units, scaled by fScaleFactor and centred on the food.
			if (tool.bSelected)
				canvas.drawBitmap(game.imgPanSelection,
						tool.foodPosX * game.fScaleFactor - game.imgPanSelection.getWidth() / 2,
						tool.foodPosY * game.fScaleFactor - game.imgPanSelection.getHeight() / 2, null);

			tool.Draw(canvas, game);
			if (tool.mode == tool.MODE_POT)
				tool.DrawWater(canvas, game);
			tool.DrawFood(canvas, game, game.fScaleFactor);
			tool.DrawTimer(canvas, game);
		}
	}
}
