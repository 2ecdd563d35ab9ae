/*
 * Pairs one question with the single answer chosen for it, both as strings, and is Serializable.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 舌诊问题的回答
 */
public class TongueQsubmit implements Serializable {
    private String question;
    /**
     * One answer string, unlike the list of answers in TongueQuestion.
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
