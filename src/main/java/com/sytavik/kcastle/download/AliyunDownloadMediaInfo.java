/*
 * Holds everything the app keeps about one video download entry: ids (vid, tvId, episodeId), plain
 * and Arabic display text, the chosen quality, format and track, size and progress, a Status
 * value, error details and the player source objects (VidSts, VidAuth). It is mostly public fields
 * with accessors. Several accessors read or write a different field than their name suggests, so
 * two names can change the same value. equals and hashCode let entries be found in collections: an
 * entry is identified by vid plus quality when neither side has a tvId, and by vid alone
 * otherwise.
 */
package com.sytavik.kcastle.download;

import android.text.TextUtils;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.util.Arrays;

public class AliyunDownloadMediaInfo {
    /**
     * Key for equals and the only input to hashCode; equals returns false for any other object
     * when this instance's vid is empty.
     */
    public String vid;
    public String coverUrl;
    /**
     * Also read by getName and written by setName, so those two methods are aliases for getTitle
     * and setTitle.
     */
    public String title;
    /**
     * Arabic title of the video, shown in place of title when the app language is Arabic.
     */
    public String titleAr;
    public String episodeName;
    public String episodeNameAr;
    public String coverPic;
    public String description;
    public String descriptionAr;
    public String collectStatus;
    public String adId;
    public String episodePic;
    public long size;
    public int progress = 0;
    /**
     * Second key in equals, used only when neither entry has a tvId; when this instance's quality
     * is empty, equals returns false for any other object.
     */
    public String quality;
    /**
     * Starts null; getSavePath and getLocalVideoPath both return this same field.
     */
    public String savePath = null;
    /**
     * No default, so it stays null until setStatus is called.
     */
    public Status status;
    public String format;
    public long duration;
    public int downloadIndex = 0;
    public int encrypted = 0;
    public VidSts vidSts;
    public int qualityIndex;
    public TrackInfo trackInfo;
    /**
     * Separate from the edit-state flag, which lives in ready.
     */
    public boolean selected;
    public int fileHandleProgress = 0;
    public String errorMsg;
    public int episodeId;
    /**
     * Defaults to 1 and has a getter but no setter, so other code changes it by writing the public
     * field.
     */
    public int number = 1;
    public int watchNumber = 0;
    public int playPosition;

    public String tvName;
    public String tvCoverUrl;
    /**
     * getMemberOnly returns this same field, so setWatched also changes what getMemberOnly
     * reports.
     */
    public int watched;

    /**
     * When set on either entry, equals stops comparing quality and matches on vid alone.
     */
    public String tvId;


    public String getEpisodeName() {
        return episodeName;
    }

    public String getDescription() {
        return description;
    }

    public String getEpisodeNameAr() {
        return episodeNameAr;
    }

    public void setEpisodeNameAr(String episodeNameAr) {
        this.episodeNameAr = episodeNameAr;
    }


    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setTvCoverUrl(String tvCoverUrl) {
        this.tvCoverUrl = tvCoverUrl;
    }

    public void setWatched(int watched) {
        this.watched = watched;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodePic(String episodePic) {
        this.episodePic = episodePic;
    }


    public String getEpisodePic() {
        return episodePic;
    }

    /**
     * Download lifecycle states; this class never moves between them itself and only stores
     * whatever setStatus is given.
     */
    public static enum Status {
        Idle,
        Prepare,
        Wait,
        Start,
        Stop,
        Complete,
        Error,
        Delete,
        File;

        /**
         * Enum constructors are private in any case, so this declaration changes nothing.
         */
        private Status() {}
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
    /**
     * 是否已经准备好，踢出起播要素，可以起播.
     */
    public boolean ready;

    /**
     * Leaves every field at its declared default: progress 0, number 1, savePath null, status
     * null.
     */
    public AliyunDownloadMediaInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    /**
     * Returns title, the same value as getTitle.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    /**
     * Reads titleAr; there is no setNameAr, so setTitleAr is the matching writer.
     */
    public String getNameAr() {
        return titleAr;
    }

    /**
     * The episode (edition) the video belongs to.
     */
    public int getEditionId() {
        // Same field as getEpisodeId, so setEpisodeId changes both getters.
        return episodeId;
    }

    /**
     * Returns coverUrl, the same value as getCoverUrl; setPrePic and setCoverUrl write the same
     * field.
     */
    public String getPrePic() {
        return coverUrl;
    }

    public void setPrePic(String prePic) {
        this.coverUrl = prePic;
    }

    /**
     * 1 when the video is for members only; kept in watched.
     */
    public int getMemberOnly() {
        return watched;
    }

    /**
     * The downloaded file; null until the download completes.
     */
    public String getLocalVideoPath() {
        return savePath;
    }

    /**
     * Whether the item is marked in the delete-selection mode of a list; kept in ready.
     */
    public boolean isEditState() {
        return ready;
    }

    public void setEditState(boolean editState) {
        this.ready = editState;
    }

    /**
     * The vidAuth field is declared further down, next to vidType.
     */
    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }
    public void setQualityIndex(int qualityIndex){
        this.qualityIndex = qualityIndex;
    }
    public Status getStatus() {
        return status;
    }
    public void setStatus(Status status) {
        this.status = status;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }
    public String getSavePath() {
        return savePath;
    }

    public String getFormat() {
        return format;
    }
    public void setFormat(String format) {
        this.format = format;
    }

    public String getVid() {
        return vid;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
    /**
     * Null until setErrorCode is called.
     */
    public ErrorCode errorCode;

    public String getQuality() {
        return quality;
    }

    public int getQualityIndex(){
        return qualityIndex;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setFileHandleProgress(int fileHandleProgress){
        this.fileHandleProgress = fileHandleProgress;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg){ this.errorMsg = errorMsg; }

    /**
     * Only has a getter and setter; vidSts, by contrast, has a getter but no setter, so it is
     * filled by writing the field directly.
     */
    public VidAuth vidAuth;
    public int vidType;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj.getClass() == AliyunDownloadMediaInfo.class && !TextUtils.isEmpty(this.vid) && !TextUtils.isEmpty(this.quality)) {
            // The exact getClass match above means an instance of a subclass is never equal to
            // this one.
            AliyunDownloadMediaInfo temp = (AliyunDownloadMediaInfo) obj;
            // Without a TV id both vid and quality must match; otherwise the vid alone decides
            return TextUtils.isEmpty(this.tvId) && TextUtils.isEmpty(temp.tvId)
                    ? this.vid.equals(temp.vid) && this.quality.equals(temp.quality)
                    : this.vid.equals(temp.vid);
        } else {
            // Reached for null, for any other class, or when this instance's vid or quality is
            // empty, even if the other entry has both.
            return false;
        }
    }

    /**
     * The hash is built from vid only. Every pair that equals treats as equal shares the same vid,
     * with or without a tvId, so equal items always have equal hashes even when quality differs.
     */
    @Override
    public int hashCode() {           //使用Arrays工具类对vid进行哈希散列
        // Arrays.hashCode over a one-element array yields 31 + vid.hashCode(), or 31 when vid is
        // null; quality and tvId never affect the hash.
        return Arrays.hashCode(new Object[]{this.vid});
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTvName() {
        return tvName;
    }

    public String getTvCoverUrl() {
        return tvCoverUrl;
    }

    public int getWatched() {
        return watched;
    }

    public void setVidType(int vidType) {
        this.vidType = vidType;
    }

    public int getVidType() {
        return vidType;
    }

    public VidSts getVidSts() {
        return vidSts;
    }

    public String getTvId() {
        return tvId;
    }

    @Override
    public String toString() {
        // Covers nearly every field, but coverPic and ready are left out, and some labels differ
        // from the field names (vid prints as mVid, encrypted as isEncripted).
        return "AliyunDownloadMediaInfo{" +
                "episodeId=" + episodeId +
                ", episodeName='" + episodeName + '\'' +
                ", episodeNameAr='" + episodeNameAr + '\'' +
                ", collectStatus='" + collectStatus + '\'' +
                ", adId='" + adId + '\'' +
                ", description='" + description + '\'' +
                ", descriptionAr='" + descriptionAr + '\'' +
                ", playPosition=" + playPosition +
                ", episodePic='" + episodePic + '\'' +
                ", mVid='" + vid + '\'' +
                ", mQuality='" + quality + '\'' +
                ", mProgress=" + progress +
                ", mSavePath='" + savePath + '\'' +
                ", mTitle='" + title + '\'' +
                ", titleAr='" + titleAr + '\'' +
                ", mCoverUrl='" + coverUrl + '\'' +
                ", mDuration=" + duration +
                ", mStatus=" + status +
                ", mSize=" + size +
                ", mFormat='" + format + '\'' +
                ", mDownloadIndex=" + downloadIndex +
                ", isEncripted=" + encrypted +
                ", mVidSts=" + vidSts +
                ", mTrackInfo=" + trackInfo +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", mFileHandleProgress=" + fileHandleProgress +
                ", mQualityIndex=" + qualityIndex +
                ", mTvId='" + tvId + '\'' +
                ", isSelected=" + selected +
                ", number=" + number +
                ", watchNumber=" + watchNumber +
                ", mTvName='" + tvName + '\'' +
                ", mTvCoverUrl='" + tvCoverUrl + '\'' +
                ", mWatched=" + watched +
                ", vidAuth=" + vidAuth +
                ", vidType=" + vidType +
                '}';
    }

}
