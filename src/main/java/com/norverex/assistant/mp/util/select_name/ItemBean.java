package com.norverex.assistant.mp.util.select_name;

/**
 * A row of the letter-indexed name list: a head row (itemType "head", name = the letter) or a
 * person (itemType = the letter of the name, with id and job).
 */
public class ItemBean {
    public static final String TYPE_HEAD = "head";

    private String name;
    private String itemType;
    private String id;
    private String job;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public boolean isHead() {
        return TYPE_HEAD.equals(itemType);
    }

    /**
     * The index letter the row belongs to.
     */
    public String getLetter() {
        return isHead() ? name : itemType;
    }
}
