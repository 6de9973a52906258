/*
 * Models a series-details reply as a map from season key to that season's episodes, with Episodes
 * as the grid item for one episode.
 */
package com.purpleplayer.iptv.android.models;

import java.util.List;
import java.util.Map;

/** The provider's get_series_info answer; of it, the app reads the episodes by season number. */
public class SeriesInfoModel {
    /**
     * Keys are season numbers as strings, such as "1"; the field stays null until something fills
     * it, and Map promises no key order.
     */
    private Map<String, List<Episodes>> episodes;

    public Map<String, List<Episodes>> getEpisodes() {
        return episodes;
    }

    /**
     * Adds nothing to BaseModel; it only gives seasons a type of their own.
     */
    public static class Seasons extends BaseModel {
    }

    /** One episode; connection_id, series_id and watched are this app's own columns. */
    public static class Episodes extends BaseModel {
        private long connection_id;
        private String series_id;
        private String id;
        private String title;
        /**
         * A string, like the map's season keys.
         */
        private String season;
        private String movie_image;
        private String container_extension;
        /**
         * Has a getter but no setter in this class.
         */
        private boolean watched;

        public String getId() {
            return id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSeason() {
            return season;
        }

        public String getMovie_image() {
            return movie_image;
        }

        public String getContainer_extension() {
            return container_extension;
        }

        public boolean isWatched() {
            return watched;
        }
    }
}
