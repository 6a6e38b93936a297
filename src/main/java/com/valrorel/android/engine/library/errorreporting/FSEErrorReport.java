package com.valrorel.android.engine.library.errorreporting;

/**
 * A user's report that a scan gave a wrong result: the query it was about, what was found, the user's
 * comment and the camera frame that was decoded.
 */
public class FSEErrorReport {

    /**
     * A camera frame that the engine decoded, as an encoded image.
     */
    public static class DecodeFrame {
        private final byte[] m_image;

        public DecodeFrame(byte[] image) {
            m_image = image;
        }

        public byte[] getImage() {
            return m_image;
        }
    }

    private final String m_queryId;
    private final String m_queryOperation;
    private final String m_asin;
    private final String m_barcode;
    private final String m_scannedImageType;
    private final String m_comment;
    private final DecodeFrame m_decodeFrame;

    public FSEErrorReport(String queryId, String queryOperation, String asin, String barcode,
                          String scannedImageType, String comment, DecodeFrame decodeFrame) {
        m_queryId = queryId;
        m_queryOperation = queryOperation;
        m_asin = asin;
        m_barcode = barcode;
        m_scannedImageType = scannedImageType;
        m_comment = comment;
        m_decodeFrame = decodeFrame;
    }

    public String getQueryId() {
        return m_queryId;
    }

    public String getQueryOperation() {
        return m_queryOperation;
    }

    public String getAsin() {
        return m_asin;
    }

    public String getBarcode() {
        return m_barcode;
    }

    public String getScannedImageType() {
        return m_scannedImageType;
    }

    public String getComment() {
        return m_comment;
    }

    public DecodeFrame getDecodeFrame() {
        return m_decodeFrame;
    }
}
