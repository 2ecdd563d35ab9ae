/*
 * Immutable message describing a change to a square post: all five fields are set once by the
 * constructor and are only read afterwards.
 */
package com.welrevan.hljk.square.entity;

/**
 * 广场点赞/评论/删除变化通知 (EventBus)
 */
public class SquareEvent {
    private String id;
    private String commentId;
    private String senId;
    /**
     * The type selects the kind of change and status holds its resulting state as text, while the
     * three ids name the affected items.
     */
    private int type;
    private String status;

    public SquareEvent(String id, String commentId, String senId, int type, String status) {
        this.id = id;
        this.commentId = commentId;
        this.senId = senId;
        this.type = type;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getSenId() {
        return senId;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
