/*
 * Event object carrying a file count; ConvertedFiles posts one with the value 1 when its folder
 * has any entries.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Models;

public class EventItems1 {
    private int number_of_files;

    public int getNumber_of_files() {
        return number_of_files;
    }
    public EventItems1(int number_of_files) {
        this.number_of_files = number_of_files;
    }

    public void setNumber_of_files(int number_of_files) {
        this.number_of_files = number_of_files;
    }
}
