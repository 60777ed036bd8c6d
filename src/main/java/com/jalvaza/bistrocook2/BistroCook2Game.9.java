package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.res.Resources;
import java.util.Random;

public class BistroCook2Game {
    public Context mContext;
    Random randomizer;
    
    
    // Info according to scooping food from pantry object
    Food[][] closetFood;
    public byte closetCurrType;
    public int closetAlimDist;
    public int closetAlimDistHeight;

    public byte VEG_TOMATO_ID,
        VEG_POTATO_ID,
        VEG_MUSHROOM_ID,
        VEG_CABBAGE_ID,
        VEG_BROCCOLI_ID,
        VEG_SPINACH_ID,
        VEG_PEAS_ID;
        
    public byte MEAT_CHICKEN_LEG_ID,
        MEAT_CHICKEN_BREAST_ID,
        MEAT_PORK_MEAT_ID,
        MEAT_SAUSAGES_ID,
        MEAT_BEEF_ID,
        MEAT_MEATBALLS_ID,
        MEAT_BACON_ID;
        
    public byte OTHERS_EGG_ID,
        OTHERS_BOILED_EGG_ID,
        OTHERS_CHEESE_ID,
        OTHERS_FISH_ID,
        OTHERS_SHRIMP_ID,
        OTHERS_BREAD_ID,
        OTHERS_SPAGHETTI_ID,
        OTHERS_RICE_ID,
        OTHERS_CAKE_ID;

    public byte DRINKS_MILK_ID,
        DRINKS_TEA_ID,
        DRINKS_COFFEE_ID,
        DRINKS_LEMON_ID,
        DRINKS_TOMATO_JUICE,
        DRINKS_PULP_MANGO_ID,
        DRINKS_JUICE_ID;

    // Creates every pantry Food with its images, names, prices and cooking flags
    public void InitFoodPantry()
    {
    	// Every bitmap and string in the pantry comes from this Resources object, so mContext must
    	// be set before this method is called.
    	Resources res = mContext.getResources();
    	
        // The outer index is the pantry category, and it matches Food.type minus one: vegetables
        // are type 1 in row 0, meat type 2 in row 1, others type 3 in row 2, drinks type 4 in row
        // 3.
        closetFood = new Food[4][];
        closetFood[0] = new Food[7];
        closetFood[1] = new Food[7];
        // The "others" row holds 8 foods and the rest hold 7, so any loop over the pantry has to
        // read each row's own length.
        closetFood[2] = new Food[8];
        closetFood[3] = new Food[7];
        
        Food currFood;
        
        // foodType points into the current category's row. Assigning foodType[i] stores the food
        // directly in closetFood.
        Food[] foodType = closetFood[0];
        
        //Vegetables
        currFood = new Food();
        // The slot is filled before the fields are set. Because the same object is stored, the
        // order of these steps makes no difference to the result.
        foodType[0] = currFood;
    	// Every pantry food starts with state 1 and gets the type of its category row.
    	currFood.state = 1;
    	currFood.type = 1;
    	// Foods that are not cooked get a bake time of 0 and no cookTimeBurnt, so cookTimeBurnt
    	// keeps the Food default for them.
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_tomato_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_tomato_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_tomato_fried);
        // Foods that never burn reuse the fried bitmap as their burned image. Code that draws the
        // current cooking stage then always has a non-null image for every stage.
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgGreen;
        // closetScale lies in 0.00 to 0.99 in steps of 0.01, because nextInt(100) returns 0 to 99.
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_TOMATO_ID;
        currFood.szName = res.getString(R.string.game_food_veg_tomatoes);
        currFood.szFriedName = currFood.szName;
        // closetCol and closetRow place the food on its category's pantry grid. Within one
        // category, each column and row pair is used only once.
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        // Tomatoes are priced at 3; every other food in the pantry is priced at 5.
        currFood.price = 3;
        // bCanFry and bCanBoil are set explicitly for every food, so neither flag is left at the
        // Food default.
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_cabbage_stock);
        // Cabbage shows its stock image while raw and switches to the ready image once prepared,
        // including while flying.
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_cabbage_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_CABBAGE_ID;
        currFood.szName = res.getString(R.string.game_food_veg_cabbage);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	// The (byte) cast applies only to the literal 6, so the product is computed as an int: 6 *
    	// 1000 + 2 * 1000 gives 8000. Every cookable food in the pantry uses this same value.
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	// The burn threshold is always the bake threshold plus 6000, so for every cookable food
    	// here it is 8000 + 6000 = 14000. That keeps the baked-to-burnt window the same length for
    	// all of them.
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_broccoli_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_broccoli_ready);
        currFood.imgFried = currFood.imgGreen;
        currFood.imgBurned = currFood.imgGreen;
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_BROCCOLI_ID;
        currFood.szName = res.getString(R.string.game_food_veg_broccoli);
        currFood.szFriedName = currFood.szName;
        // Boilable foods set szBoiledName. Here it is simply the plain name, so boiled broccoli
        // shows the same label as raw broccoli.
        currFood.szBoiledName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_potato_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_potato_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_potato_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_potato_burned);
        // A fryable vegetable flies with its stock image rather than a cooked one.
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_POTATO_ID;
        currFood.szName = res.getString(R.string.game_food_veg_potatoes);
        // Fried potatoes get their own display name. Most other fryable foods reuse szName for
        // szFriedName.
        currFood.szFriedName = res.getString(R.string.game_food_veg_potatoes_fried);
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_mushrooms_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_mushrooms_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_mushrooms_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_mushrooms_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_MUSHROOM_ID;
        currFood.szName = res.getString(R.string.game_food_veg_mushrooms);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_spinach_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_spinach_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_spinach_fried);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_SPINACH_ID;
        currFood.szName = res.getString(R.string.game_food_veg_spinach);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 1;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_peas_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_peas_green);
        currFood.imgFried = currFood.imgGreen;
        currFood.imgBurned = currFood.imgGreen;
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = VEG_PEAS_ID;
        currFood.szName = res.getString(R.string.game_food_veg_peas);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        
        //Meat
        foodType = closetFood[1];
        
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        // Meats reuse the green bitmap as their stock image, so the pantry shows them raw.
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_chicken_leg_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_chicken_leg_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_chicken_leg_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_CHICKEN_LEG_ID;
        currFood.szName = res.getString(R.string.game_food_meat_chicken_leg);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_chicken_breast_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_chicken_breast_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_chicken_breast_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_CHICKEN_BREAST_ID;
        currFood.szName = res.getString(R.string.game_food_meat_chicken_breast);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
            
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_pork_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_pork_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_pork_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_PORK_MEAT_ID;
        currFood.szName = res.getString(R.string.game_food_meat_pork);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_beef_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_beef_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_beef_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_beef_burned);
        // Beef is the only meat with a distinct stock image, and it flies with the green one.
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_BEEF_ID;
        currFood.szName = res.getString(R.string.game_food_meat_beef);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_sausages_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_sausages_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_sausages_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_SAUSAGES_ID;
        currFood.szName = res.getString(R.string.game_food_meat_sausages);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_meatballs_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_meatballs_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_meatballs_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_MEATBALLS_ID;
        currFood.szName = res.getString(R.string.game_food_meat_meatballs);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 2;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_bacon_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_bacon_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_bacon_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = MEAT_BACON_ID;
        currFood.szName = res.getString(R.string.game_food_meat_bacon);
        currFood.szFriedName = res.getString(R.string.game_food_meat_bacon_fried);
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        
        //Others
        foodType = closetFood[2];
        
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_egg_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_egg_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_egg_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_egg_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_EGG_ID;
        // The egg is the only food here that sets boiled_id. Boiling it therefore yields a food
        // with a different id, and its boiled name and images are set up below.
        currFood.boiled_id = OTHERS_BOILED_EGG_ID;
        currFood.szName = res.getString(R.string.game_food_others_egg);
        currFood.szFriedName = res.getString(R.string.game_food_others_egg_fried);
        currFood.szBoiledName = res.getString(R.string.game_food_others_egg_boiled);
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = true;
        // Only the egg loads dedicated boiled images. Other boilable foods set neither imgBoiled
        // nor imgBoiledReady in this method.
        currFood.imgBoiled = LoadScaledBitmap(res, R.drawable.food_egg_boiled);
        currFood.imgBoiledReady = LoadScaledBitmap(res, R.drawable.food_egg_boiled_ready);

        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_spaghetti_green);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_spaghetti_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_spaghetti_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_SPAGHETTI_ID;
        currFood.szName = res.getString(R.string.game_food_others_spaghetti);
        currFood.szFriedName = currFood.szName;
        currFood.szBoiledName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_rice_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_rice_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_rice_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_rice_burned);
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_RICE_ID;
        currFood.szName = res.getString(R.string.game_food_others_rice);
        currFood.szFriedName = currFood.szName;
        currFood.szBoiledName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = true;
        
        
        // The cake has no cooking stages, so one bitmap serves every state.
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_cake_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgStock;
        currFood.imgFlying = currFood.imgStock;
        // bRotateFly is cleared for the cake and for every drink. Those foods stay upright while
        // flying, and all others keep the Food default.
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_CAKE_ID;
        currFood.szName = res.getString(R.string.game_food_others_cake);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_cheese_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_cheese_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_cheese_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_cheese_burned);
        currFood.imgFlying = currFood.imgGreen;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_CHEESE_ID;
        currFood.szName = res.getString(R.string.game_food_others_cheese);
        currFood.szFriedName = res.getString(R.string.game_food_others_cheese_fried);
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_fish_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_fish_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_fish_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_fish_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_FISH_ID;
        currFood.szName = res.getString(R.string.game_food_others_fish);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = (byte)6 * 1000 + (byte)2 * 1000;
    	currFood.cookTimeBurnt = currFood.cookTimeBaked + (byte)6 * 1000;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_shrimp_stock);
        currFood.imgGreen = LoadScaledBitmap(res, R.drawable.food_shrimp_green);
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_shrimp_fried);
        currFood.imgBurned = LoadScaledBitmap(res, R.drawable.food_shrimp_burned);
        currFood.imgFlying = currFood.imgStock;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_SHRIMP_ID;
        currFood.szName = res.getString(R.string.game_food_others_shrimp);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = true;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[7] = currFood;
    	currFood.state = 1;
    	currFood.type = 3;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_bread_stock);
        currFood.imgGreen = currFood.imgStock;
        // Bread only has a ready image. It uses that image for the burned and flying states as
        // well.
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_bread_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = OTHERS_BREAD_ID;
        currFood.szName = res.getString(R.string.game_food_others_bread);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        
        //Drinks
        foodType = closetFood[3];
        
        currFood = new Food();
        foodType[0] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	// Drinks all have bake time 0 and cannot be fried or boiled.
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_milk_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_milk_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_MILK_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_milk);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[1] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        // Tea has no separate ready image, so every stage shows the same bitmap.
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_tea_ready);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgStock;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_TEA_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_tea);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[2] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_coffee_stock);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = LoadScaledBitmap(res, R.drawable.food_coffee_ready);
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgFried;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_COFFEE_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_coffee);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[3] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_lemon_ready);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_LEMON_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_beer);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 3;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[4] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_tomato_juice);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_TOMATO_JUICE;
        currFood.szName = res.getString(R.string.game_food_drinks_red_wine);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 0;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[5] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_pulp_mango);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_PULP_MANGO_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_white_wine);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 1;
        currFood.closetRow = 1;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        currFood = new Food();
        foodType[6] = currFood;
    	currFood.state = 1;
    	currFood.type = 4;
    	currFood.cookTimeBaked = 0;
        currFood.imgStock = LoadScaledBitmap(res, R.drawable.food_juice_ready);
        currFood.imgGreen = currFood.imgStock;
        currFood.imgFried = currFood.imgStock;
        currFood.imgBurned = currFood.imgFried;
        currFood.imgFlying = currFood.imgStock;
        currFood.bRotateFly = false;
        currFood.closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        currFood.id = DRINKS_JUICE_ID;
        currFood.szName = res.getString(R.string.game_food_drinks_juice);
        currFood.szFriedName = currFood.szName;
        currFood.closetCol = 2;
        currFood.closetRow = 0;
        currFood.price = 5;
        currFood.bCanFry = false;
        currFood.bCanBoil = false;
        
        
    	// The pantry opens on the first category, which is vegetables.
    	this.closetCurrType = 0;
        // closetAlimDist is the horizontal spacing between items in the pantry grid, and
        // closetAlimDistHeight is the vertical spacing.
        closetAlimDist = 112;
        closetAlimDistHeight = 96;
    	
        // Re-randomize the pantry scale of every food
        for (int i = 0; i < this.closetFood.length; i++)
        	for (int j = 0; j < this.closetFood[i].length; j++)
        	{
        		// closetScale is drawn again here for every food. The value set in each food's own
        		// block is replaced before this method returns.
        		this.closetFood[i][j].closetScale = (float)(randomizer.nextInt(100)) / 100.0f;
        	}
    }
}
