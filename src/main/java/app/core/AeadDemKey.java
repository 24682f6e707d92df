/*
 * Holds either an AEAD key built from a key template along with its size, or a set of parallel
 * arrays that can be searched by time. The two template constructors read the template's type URL,
 * parse the matching format message, ask a key registry for a new key and record the key size.
 * They differ only in which API family they call, and they record it in keyType as 1 or 2. The
 * array constructor sets keyType to 0 and reuses the same fields for its arrays, which the two
 * index searches read. The meaning of each field therefore depends on keyType.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AeadDemKey {
    /**
     * For keyTypes 1 and 2 this is the GCM key; for keyType 0 it is the times array that both
     * index searches scan.
     */
    public Object gcmKeyFormat;
    /**
     * For keyTypes 1 and 2 this is the CTR-HMAC key; for keyType 0 it is the sizes array.
     */
    public Object ctrKeyFormat;
    /**
     * For keyTypes 1 and 2 this is the key of the alternate type; for keyType 0 it is the flags
     * array, whose lowest bit marks an entry as enabled for the searches.
     */
    public Object ctrHmacKeyFormat;
    /**
     * Either the template's type URL string or, for keyType 0, the positions array.
     */
    public final Object typeUrl;
    /**
     * Holds only the AES share of a CTR-HMAC key, or maxSize for keyType 0; the other template
     * types leave it at 0.
     */
    public int aesKeySize;
    /**
     * Holds the size read from the format, the sum of both parts for CTR-HMAC, or the entry count
     * for keyType 0.
     */
    public final int keySize;
    public final int keyType;

    public AeadDemKey(DemKeyTemplate keyFormat) {
        try {
            keyType = 1;
            this.typeUrl = keyFormat.getTypeUrl();
            // The type URL is checked against three known values in turn. Any other value ends in
            // the unsupported-type exception, so no object is created.
            if (((String) typeUrl).equals(AeadTypeUrls.aesGcm)) {
                try {
                    // makes the undeclared parse exception catchable below
                    if (false) {
                        throw (InvalidProtoException) null;
                    }
                    GcmKeyFormat format = GcmKeyFormat.parseFrom(keyFormat.getValue(), ProtoExtensions.empty());
                    // The registry builds the key from the whole template; the parsed format is
                    // used only to read the size.
                    this.gcmKeyFormat = (GcmKey) KeyRegistry.newKey(keyFormat);
                    this.keySize = format.getKeySize();
                } catch (InvalidProtoException e) {
                    throw new GeneralSecurityException(
                            "invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
                }
            } else if (((String) typeUrl).equals(AeadTypeUrls.aesCtrHmacAead)) {
                try {
                    if (false) {
                        throw (InvalidProtoException) null;
                    }
                    CtrHmacAeadKeyFormat format = CtrHmacAeadKeyFormat.parseFrom(keyFormat.getValue(), ProtoExtensions.empty());
                    this.ctrKeyFormat = (CtrHmacAeadKey) KeyRegistry.newKey(keyFormat);
                    // With an AES size of 16 and an HMAC size of 32, aesKeySize becomes 16 and
                    // keySize becomes 48.
                    this.aesKeySize = format.getAesCtrFormat().getKeySize();
                    int hmacKeySize = format.getHmacFormat().getKeySize();
                    this.keySize = aesKeySize + hmacKeySize;
                } catch (InvalidProtoException e) {
                    throw new GeneralSecurityException(
                            "invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
                }
            } else if (((String) typeUrl).equals(AlternateAeadTypes.typeUrl)) {
                try {
                    if (false) {
                        throw (InvalidProtoException) null;
                    }
                    AlternateKeyFormat format = AlternateKeyFormat.parseFrom(keyFormat.getValue(), ProtoExtensions.empty());
                    this.ctrHmacKeyFormat = (AlternateKey) KeyRegistry.newKey(keyFormat);
                    this.keySize = format.getKeySize();
                } catch (InvalidProtoException e) {
                    throw new GeneralSecurityException(
                            "invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
                }
            } else {
                throw new GeneralSecurityException(
                        "unsupported AEAD DEM key type: " + typeUrl);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Mirrors the constructor above over the authapi types, with the same three-way type URL
     * dispatch and size rules, and tags the result with keyType 2.
     */
    public AeadDemKey(authapi.KeyTemplateData keyFormat) {
        try {
            keyType = 2;
            typeUrl = keyFormat.getTypeUrl();
            if (((String) typeUrl).equals(authapi.AeadTypes.aesGcm)) {
                try {
                    // makes the undeclared parse exception catchable below
                    if (false) {
                        throw (authapi.ProtoParseException) null;
                    }
                    authapi.GcmFormat format = authapi.GcmFormat.parseFrom(keyFormat.getValue(), authapi.ProtoRegistry.empty());
                    this.gcmKeyFormat = (authapi.GcmKeyData) authapi.KeyFactories.newKey(keyFormat);
                    this.keySize = format.getKeySize();
                } catch (authapi.ProtoParseException e) {
                    throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
                }
            } else if (((String) typeUrl).equals(authapi.AeadTypes.aesCtrHmacAead)) {
                try {
                    if (false) {
                        throw (authapi.ProtoParseException) null;
                    }
                    authapi.CtrHmacFormat format = authapi.CtrHmacFormat.parseFrom(keyFormat.getValue(), authapi.ProtoRegistry.empty());
                    this.ctrKeyFormat = (authapi.CtrHmacKeyData) authapi.KeyFactories.newKey(keyFormat);
                    this.aesKeySize = format.getAesCtrFormat().getKeySize();
                    int hmacKeySize = format.getHmacFormat().getKeySize();
                    this.keySize = aesKeySize + hmacKeySize;
                } catch (authapi.ProtoParseException e) {
                    throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
                }
            } else if (((String) typeUrl).equals(authapi.AlternateTypes.typeUrl)) {
                try {
                    if (false) {
                        throw (authapi.ProtoParseException) null;
                    }
                    authapi.AlternateFormat format = authapi.AlternateFormat.parseFrom(keyFormat.getValue(), authapi.ProtoRegistry.empty());
                    this.ctrHmacKeyFormat = (authapi.AlternateKeyData) authapi.KeyFactories.newKey(keyFormat);
                    this.keySize = format.getKeySize();
                } catch (authapi.ProtoParseException e) {
                    throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
                }
            } else {
                throw new GeneralSecurityException(
                        "unsupported AEAD DEM key type: " + typeUrl);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public AeadDemKey(long[] positions, int[] sizes, int maxSize, long[] times, int[] flags) {
        this.keyType = 0;
        // The length of times sets the expected count; sizes, positions and flags are each
        // compared with it before any field is set.
        int count = times.length;
        com.google.android.gms.internal.ads.p7_2.c(sizes.length == count);
        int positionCount = positions.length;
        com.google.android.gms.internal.ads.p7_2.c(positionCount == count);
        com.google.android.gms.internal.ads.p7_2.c(flags.length == count);
        this.typeUrl = positions;
        this.ctrKeyFormat = sizes;
        this.aesKeySize = maxSize;
        this.gcmKeyFormat = times;
        this.ctrHmacKeyFormat = flags;
        // keySize holds the entry count, taken from positions, whose length was compared with
        // times above.
        this.keySize = positionCount;
    }

    public int findLastEnabledIndex(long time) {
        // Starts at the index returned by the floor search and walks toward 0 until it finds an
        // entry whose flag has its lowest bit set. For times 0, 10, 20, 30 with flags 1, 0, 0, 1
        // and a floor result of 2 for time 25, entries 2 and 1 are skipped and 0 is returned. A
        // result of -1 means no enabled entry was found.
        int i = ArraySearch.floorIndex((long[]) this.gcmKeyFormat, time, true, false);
        while (i >= 0) {
            if ((1 & ((int[]) this.ctrHmacKeyFormat)[i]) != 0) {
                return i;
            }
            --i;
        }
        return -1;
    }

    public int findFirstEnabledIndex(long time) {
        // Walks the other way from the ceiling result and stops at the end of the array. With the
        // same arrays and a ceiling result of 1, entries 1 and 2 are skipped and 3 is returned.
        int i = ArraySearch.ceilIndex((long[]) this.gcmKeyFormat, time, true, false);
        while (i < ((long[]) this.gcmKeyFormat).length) {
            if ((1 & ((int[]) this.ctrHmacKeyFormat)[i]) != 0) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original object is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(...), so the compiler
        // treats that path as ending there.
        throw (T) thrown;
    }
}
