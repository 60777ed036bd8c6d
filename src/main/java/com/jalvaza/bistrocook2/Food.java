/*
 * Holds one ingredient's data: ids, category, cooking thresholds and current cook time, one image
 * per state, frying and boiling flags, names, sound and closet placement. All fields are public
 * and start from the constructor's defaults, and CopyDataFrom fills an instance from a template.
 */
package com.jalvaza.bistrocook2;

import android.graphics.Bitmap;

public class Food
{
    public int     id;
    public int     boiled_id; //the id of boiled food
    public byte    type; //(perishable) vegetable, meat, others, drinks
    
    public final byte    TYPE_VEGETABLE        = 1;
    public final byte    TYPE_MEAT             = 2;
    public final byte    TYPE_OTHERS           = 3;
    public final byte    TYPE_DRINKS           = 4;
    
    public int     cookTimeBaked;
    public int     cookTimeBurnt;
    public int     cookTimeCurr;
    
    public Bitmap imgStock;
    public Bitmap imgGreen;
    public Bitmap imgFried;
    public Bitmap imgBurned;
    public Bitmap imgFlying;
    public Bitmap imgBoiled;
    public Bitmap imgBoiledReady;
    
    /**
     * Starts at STATE_STOCK; CookingTool moves its own copy through GREEN, BAKED and BURNT.
     */
    public byte    state;
    public final byte    STATE_STOCK               = 1;
    public final byte    STATE_GREEN               = 2;
    public final byte    STATE_BAKED               = 3;
    public final byte    STATE_BURNT               = 4;
    
    public int     price = 1;

    public boolean bRotateFly       = true;
    public boolean bCanFry          = true;
    public boolean bCanBoil         = false;
    public boolean bIsBoiled        = false;
    
    public float closetScale        = 1.0f; //used for the scale of the image in closet
    
    public String szName            = "";
    public String szFriedName       = "";
    /**
     * Starts as null, while the other names start empty.
     */
    public String szBoiledName      = null; 
    
    public byte   soundID           = 0; //in-game sound id, MAX 127
    public int    soundLength       = 0;
    
    public byte   closetRow         = 0;
    public byte   closetCol         = 0;
    
    public Food()
    {
    	id           = 0; //first food
    	boiled_id    = 0;
        type         = 0;
        cookTimeBaked= 0;
        cookTimeBurnt= 0;
        cookTimeCurr = 0;
        
        
        state          = STATE_STOCK;
        price          = 1; //default price
        closetScale    = 1.0f;
        imgStock       = null;
        imgGreen       = null;
        imgFried       = null;
        imgBurned      = null;
        imgFlying      = null;
        imgBoiled      = null;
        imgBoiledReady = null;
        
        bRotateFly     = true;
        bCanFry        = true;
        bCanBoil       = false;
        bIsBoiled      = false;
                
        szName      = "";
        szFriedName = "";
        szBoiledName= null;

        soundID      = 0;
        soundLength  = 0;
        closetRow       = 0;
        closetCol       = 0;
        
    }
    
    /**
     * Copies ids, type, cook times, bitmap references, bIsBoiled, state and bRotateFly. Price,
     * names, closet data, sound and the bCanFry and bCanBoil flags are not copied and keep the
     * target's values. A null source leaves the target unchanged.
     */
    public void CopyDataFrom(Food src)
    {
        if (src == null)
            return;

        this.id          = src.id        ;
        this.boiled_id   = src.boiled_id ;

        this.type        = src.type       ;
        this.cookTimeBaked = src.cookTimeBaked;
        this.cookTimeBurnt = src.cookTimeBurnt;
        this.cookTimeCurr  = src.cookTimeCurr;
        

        // Bitmaps are shared by reference, not duplicated, so every copy draws the template's
        // images.
        this.imgStock   = src.imgStock;
        this.imgFried   = src.imgFried;
        this.imgGreen   = src.imgGreen;
        this.imgBurned  = src.imgBurned;
        this.imgFlying  = src.imgFlying;
        this.imgBoiled  = src.imgBoiled;
        this.imgBoiledReady= src.imgBoiledReady;
        
        this.bIsBoiled  = src.bIsBoiled;

        this.state       = src.state     ;
        this.bRotateFly  = src.bRotateFly;
      } 

}
