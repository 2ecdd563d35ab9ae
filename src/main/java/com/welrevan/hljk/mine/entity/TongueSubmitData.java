/*
 * Collects the data for one submission: four image URL strings, a user info id, and three lists of
 * diseases and question answers, each set through a plain setter that stores the given reference.
 * It is Serializable, so it passes through Java serialization only if the list objects and their
 * elements are serializable too.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;
import java.util.List;

public class TongueSubmitData implements  Serializable{
    private String imageUrl;
    private String backImageUrl;
    private String faceImageUrl;
    private String handImageUrl;
    private String userInfoId;
    /**
     * This is a raw List, so the element type is unchecked: any object can be added, and reading
     * an element needs a cast.
     */
    private List diseases;
    /**
     * This typed list is set independently of the raw diseases list, and nothing here keeps the
     * two in step.
     */
    private List<TongueDisease> health_disease;
    private List<TongueQsubmit> aitongueQuestion;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public String getHandImageUrl() {
        return handImageUrl;
    }

    public void setHandImageUrl(String handImageUrl) {
        this.handImageUrl = handImageUrl;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public List getDiseases() {
        return diseases;
    }

    public void setDiseases(List diseases) {
        this.diseases = diseases;
    }

    public List<TongueDisease> getHealth_disease() {
        return health_disease;
    }

    public void setHealth_disease(List<TongueDisease> health_disease) {
        this.health_disease = health_disease;
    }

    public List<TongueQsubmit> getAitongueQuestion() {
        return aitongueQuestion;
    }

    public void setAitongueQuestion(List<TongueQsubmit> aitongueQuestion) {
        this.aitongueQuestion = aitongueQuestion;
    }
}
