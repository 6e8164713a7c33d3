/*
 * Event object carrying one int for the selected card; the value can be replaced after the event
 * is built.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Models;

public class EventItems {
    private int card_selected;

    public EventItems(int card_selected) {
        this.card_selected = card_selected;
    }

    public int getCard_selected() {
        return card_selected;
    }

    public void setCard_selected(int card_selected) {
        this.card_selected = card_selected;
    }
}
