/*
 * Holds the reply to an appointment booking: the booking id, a code for collecting the number, and
 * a message to show the user.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;

/**
 * 预定挂号出参。
 */

public class OutGuaHaoCommitAppointment implements Serializable {
    /**
     * Boxed Long, so it is null when the reply carries no booking id; unboxing it without a check
     * throws NullPointerException.
     */
    private Long bookId;// 预约id
    private String takeCode;// 取号码
    private String tipContent;// 提示内容

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public void setTakeCode(String takeCode) {
        this.takeCode = takeCode;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    @Override
    public String toString() {
        // The printed label spells Guahao with a lower-case h, unlike the class name, so log
        // searches must use that spelling.
        return "OutGuahaoCommitAppointment{" +
                "bookId=" + bookId +
                ", takeCode='" + takeCode + '\'' +
                ", tipContent='" + tipContent + '\'' +
                '}';
    }
}
