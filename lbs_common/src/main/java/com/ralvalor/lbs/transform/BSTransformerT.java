/*
 * Copies the server's latitude and longitude unchanged into an XLocation; null data throws
 * NullPointerException.
 */
package com.ralvalor.lbs.transform;

import com.ralvalor.lbs.location.BSLocationT;
import com.ralvalor.lbs.location.XLocation;

public class BSTransformerT implements ITransformer<BSLocationT.Data> {

    @Override
    public XLocation transform(BSLocationT.Data data) {
        return new XLocation(data.getLatitude(), data.getLongitude());
    }
}
