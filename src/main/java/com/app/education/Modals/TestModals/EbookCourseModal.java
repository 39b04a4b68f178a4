/*
 * Immutable ebook course entry holding an integer id, a display name, an image URL and an ebook
 * count, all set once in the constructor and never changed afterwards.
 */
package com.app.education.Modals.TestModals;

public class EbookCourseModal {
    private final int id;
    private final String name;
    private final String imageUrl;
    private final int ebookCount;

    public EbookCourseModal(int id, String name, String imageUrl, int ebookCount) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.ebookCount = ebookCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
