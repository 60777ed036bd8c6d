/*
 * Holds one player's name and score, empty and zero by default.
 */
package com.jalvaza.bistrocook2;

class PlayerData
{
    public String name="";
    public int score=0;
    public PlayerData() { }
}
