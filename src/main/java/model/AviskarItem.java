/*
 * Plain holder with public mutable fields, used for rows of both the aviskar and notes tables.
 */
package model;

/**
 * One Aviskar entry or note: a title and its description.
 */
public class AviskarItem {
    public String title;
    public String description;

    public AviskarItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
