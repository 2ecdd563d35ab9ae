/*
 * Holds one question and its list of answer options; unlike TongueQsubmit, it is not Serializable.
 */
package com.welrevan.hljk.mine.entity;

import java.util.List;

/**
 * 舌诊问题
 */
public class TongueQuestion {
    private String question;
    /**
     * May be null when unset, so check before listing the options.
     */
    private List<String> answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
