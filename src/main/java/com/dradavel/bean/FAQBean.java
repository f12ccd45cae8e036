/*
 * A read-only FAQ entry of type, sequence number and title. The sequence number is kept as text.
 */
package com.dradavel.bean;

/**
 * 常见问题
 */
public class FAQBean {

    private String type;
    private String seqNo;
    private String title;

    public String getType() {
        return type;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, so it looks the same as the text null.
        return "FAQBean{" +
                "type='" + type + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
