/*
 * Plain holder for an mcq_test row. id is the row's autoincrement key, and the other fields match
 * the mcq_test entry of DatabaseHelper.TABLES.
 */
package model;

/**
 * One row of mcq_test: the question, its four options and the text of the right one.
 */
public class Question {
    public int id;
    public String question, optionA, optionB, optionC, optionD, answer;

    public Question(int id, String question, String optionA, String optionB, String optionC, String optionD, String answer) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
    }
}
