/*
 * Holds the name, image and description shown for one card; each can be read and replaced through
 * its getter and setter.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Models;

import android.graphics.drawable.Drawable;

public class CardViewItems {
    private String CardViewName, CardViewDesc;
    private Drawable CardViewImage;

    /**
     * Takes the image second and the description last, unlike the field declaration order.
     */
    public CardViewItems(String cardViewName, Drawable cardViewImage, String cardViewDesc) {
        CardViewName = cardViewName;
        CardViewImage = cardViewImage;
        CardViewDesc = cardViewDesc;
    }
    /**
     * Sets only the name; the image and description stay null until their setters run.
     */
    public CardViewItems(String cardViewName) {
        CardViewName = cardViewName;
    }

    public String getCardViewDesc() {
        return CardViewDesc;
    }

    public void setCardViewDesc(String cardViewDesc) {
        CardViewDesc = cardViewDesc;
    }

    public Drawable getCardViewImage() {
        return CardViewImage;
    }

    public void setCardViewImage(Drawable cardViewImage) {
        CardViewImage = cardViewImage;
    }

    public String getCardViewName() {
        return CardViewName;
    }

    public void setCardViewName(String cardViewName) {
        CardViewName = cardViewName;
    }
}
