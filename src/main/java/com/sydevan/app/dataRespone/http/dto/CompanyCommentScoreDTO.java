/*
 * Holds a single score as a string, set through the constructor.
 */
package com.sydevan.app.dataRespone.http.dto;

public class CompanyCommentScoreDTO {

    /**
     * start : 5
     */

    private String start;

    public CompanyCommentScoreDTO(String start) {
        this.start = start;
    }

}
