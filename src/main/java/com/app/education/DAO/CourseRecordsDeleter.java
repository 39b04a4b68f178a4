/*
 * Static helpers that remove one downloaded item and then its course and L2 rows through the DAO,
 * in that order: video, video course, then L2, or ebook, ebook course, then L2.
 */
package com.app.education.DAO;

public final class CourseRecordsDeleter {
    public static void deleteVideoAndRelated(EG_DAO_MMA egDaoMma, int videoId, int videoCourseId, int l2Id) {
        egDaoMma.deleteVideoById(videoId);
        egDaoMma.deleteVideoCourseById(videoCourseId);
        egDaoMma.deleteL2IdById(l2Id);
    }

    public static void deleteEbookAndRelated(EG_DAO_MMA eg_dao_mma, String ebookId, int ebookCourseId, int l2Id) {
        eg_dao_mma.deleteEbookById(ebookId);
        eg_dao_mma.deleteEbookCourseById(ebookCourseId);
        eg_dao_mma.deleteL2IdById(l2Id);
    }
}
