package app.storage;

import com.sytavik.kcastle.bean.UploadShortVideoBean;

import java.util.List;

/**
 * Access to the shortVideo table of recorded videos waiting for, or going through, upload; rows
 * are looked up by videoPath.
 */
public interface ShortVideoDao {

    void insertVideo(String coverPath, String videoPath, int themeId, String describtion, int status, int isSave, int vedioWidth, int vedioHeight, String config);

    boolean existsByVideoPath(String videoPath);

    void deleteByVideoPath(String videoPath);

    List<UploadShortVideoBean> getVideosByStatus(int status);

    List<UploadShortVideoBean> getAllVideos();

    void updateStatusByVideoPath(String videoPath, int status);
}
