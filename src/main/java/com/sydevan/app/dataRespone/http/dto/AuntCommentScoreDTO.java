/*
 * Holds a comment text and a score, both strings, set only through the constructor.
 */
package com.sydevan.app.dataRespone.http.dto;

public class AuntCommentScoreDTO {


    /**
     * comment : str
     * start : 5
     */

    private String comment;
    private String start;

    public AuntCommentScoreDTO(String comment, String start) {
        this.comment = comment;
        this.start = start;
    }

}
