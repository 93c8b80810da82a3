/*
 * Plain holder for one row of the importance table, filled by DatabaseHelper.
 */
package model;

/**
 * One Importance question with its answer.
 */
public class ImportanceItem {
    public String question;
    public String answer;

    public ImportanceItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
