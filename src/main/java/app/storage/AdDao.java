/*
 * Declares storage of saved ads: insert a row with its full set of fields, read all rows for one
 * position, update one ad's metadata or its download result, and delete by id or by position.
 */
package app.storage;

import com.sytavik.kcastle.bean.AdListDataBean;

import java.util.List;

/**
 * Access to the adInformation table of ads stored for later starts; rows are keyed by adId and
 * grouped by adPosition.
 */
public interface AdDao {

    void insertAd(String adId, Integer adType, String sourceLink, Integer skipType, String skipLink, Integer adDuration, Integer allowClose, Integer adFormat, Integer adPosition,
                  String resourceId, String innerSite, Integer adWeight, String skipMarket, Integer appMarket, String path, Integer downloadStatus, Integer memberAllowClose, Integer episodeId, Integer orderNumber);

    List<AdListDataBean> queryAdsByPosition(Integer adPosition);

    void deleteAdById(String adId);

    void deleteAdsByPosition(Integer adPosition);

    void updateAd(String adId, Integer skipType, String skipLink, Integer allowClose, Integer adFormat, Integer adPosition,
                  String resourceId, String innerSite, Integer adWeight, String skipMarket, Integer appMarket, Integer memberAllowClose, Integer episodeId, Integer orderNumber);

    /**
     * Changes only the local file path and download status, which updateAd does not touch.
     */
    void updateAdDownload(String adId, String path, Integer downloadStatus);
}
