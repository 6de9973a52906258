package com.purpleplayer.iptv.android.models;

import java.io.Serializable;

/** What the catalog grids hold: a movie, a series, a season or an episode. */
public class BaseModel implements Serializable {
}
