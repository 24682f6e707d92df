/*
 * One class whose seven fields are reused by unrelated constructors, each preparing a different
 * set of methods. With idToken and phone strings it serializes a phone enrollment request to JSON.
 * With a callback, dispatcher and listener it applies an account lookup response to the first user
 * record and delivers it. With a text state and font it decodes and measures PDF text, caching the
 * full width. With providers or modules it builds a file store or a presenter component. Every
 * method casts the fields to the types its own constructor stored, so calling it on an object
 * built another way fails those casts.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneEnrollmentRequest implements ComponentBuilder, authapi.ResultCallback, authapi.JsonRequest, inject.InstanceProvider {
    public final Object callback;
    public Object enrollmentId;
    public Object phoneNumber;
    public Object verified;
    public Object recaptchaToken;
    public Object safetyNetToken;
    public Object autoRetrievalInfo;

    /**
     * Sets enrollmentId to the constant "phone" and keeps extraInfo in verified. autoRetrievalInfo
     * stays null until withAutoRetrieval sets it.
     */
    public PhoneEnrollmentRequest(String idToken, String phoneNumber,
                                  String extraInfo,
                                  String recaptchaToken,
                                  String safetyNetToken) {
        com.google.android.gms.common.internal.f_2.e(idToken);
        this.callback = idToken;
        com.google.android.gms.common.internal.f_2.e("phone");
        this.enrollmentId = "phone";
        this.phoneNumber = phoneNumber;
        this.verified = extraInfo;
        this.recaptchaToken = recaptchaToken;
        this.safetyNetToken = safetyNetToken;
    }

    public PhoneEnrollmentRequest(authapi.ResultCallback callback, String enrollmentId, String phoneNumber, Boolean verified,
                                  user.UserProfile profile, authapi.UserDispatcher dispatcher, authapi.UserListener listener) {
        this.callback = callback;
        this.enrollmentId = enrollmentId;
        this.phoneNumber = phoneNumber;
        this.verified = verified;
        this.recaptchaToken = profile;
        this.safetyNetToken = dispatcher;
        this.autoRetrievalInfo = listener;
    }

    @Override
    public ComponentBuilder withAutoRetrieval(com.google.android.gms.internal.ads.w4_2 autoRetrievalInfo) {
        this.autoRetrievalInfo = autoRetrievalInfo;
        return this;
    }

    @Override
    public void reportError(String error) {
        ((authapi.ResultCallback) this.callback).reportError(error);
    }

    @Override
    public void applyEnrollment(Object result) {
        // The response's first user record is the one updated and delivered; any further records
        // are ignored.
        authapi.AccountLookupResponse response = (authapi.AccountLookupResponse) result;
        List<authapi.UserRecord> enrollments = response.result.users;
        // A null or empty user list is reported once through the callback, and nothing is
        // delivered.
        if (enrollments == null || enrollments.isEmpty()) {
            ((authapi.ResultCallback) this.callback).reportError("No users.");
            return;
        }

        authapi.UserRecord enrollment = enrollments.get(0);

        authapi.MfaInfo phoneInfo = enrollment.mfaInfo;
        List<authapi.MfaEntry> phoneInfos = phoneInfo != null ? phoneInfo.entries : null;

        if (phoneInfos != null && !phoneInfos.isEmpty()) {
            boolean enrollmentIdAlreadyExists = false;
            // A non-empty enrollmentId selects the matching MFA entry by exact string comparison.
            // An empty or null id updates the first entry instead.
            if (!TextUtils.isEmpty((String) this.enrollmentId)) {
                int i;
                // After a break, i still points at the matching entry, and the flag guards its use
                // below.
                for (i = 0; i < phoneInfos.size(); i++) {
                    if (phoneInfos.get(i).enrollmentId.equals((String) this.enrollmentId)) {
                        enrollmentIdAlreadyExists = true;
                        break;
                    }
                }
                // an unknown enrollment id leaves every entry unchanged
                if (enrollmentIdAlreadyExists) {
                    phoneInfos.get(i).phoneNumber = (String) this.phoneNumber;
                }
            } else {
                phoneInfos.get(0).phoneNumber = (String) this.phoneNumber;
            }
            // Both branches set verified and profile on the record and deliver it through the
            // dispatcher to the listener; they differ only in whether an MFA entry's phone number
            // changed first.
            enrollment.verified = (Boolean) this.verified;
            enrollment.profile = (user.UserProfile) this.recaptchaToken;
            ((authapi.UserDispatcher) this.safetyNetToken).deliver((authapi.UserListener) this.autoRetrievalInfo, enrollment);
            return;
        }
        // A record with no MFA entries is still marked and delivered, but no phone number is
        // written to it.
        enrollment.verified = (Boolean) this.verified;
        enrollment.profile = (user.UserProfile) this.recaptchaToken;
        ((authapi.UserDispatcher) this.safetyNetToken).deliver((authapi.UserListener) this.autoRetrievalInfo, enrollment);
    }

    /**
     * Prepares the text measurement methods. recaptchaToken starts null so getCachedWidth computes
     * the width only on first use.
     */
    public PhoneEnrollmentRequest(pdf.EncodedText text, render.TextState textState, render.Matrix3 matrix, Collection list) {
        this.enrollmentId = null;
        this.recaptchaToken = null;
        this.safetyNetToken = null;
        this.callback = text;
        // phoneNumber holds the product of the given matrix and the text state's matrix, which
        // both extent methods apply.
        this.phoneNumber = matrix.multiply(textState.matrix);
        this.verified = textState;

        this.autoRetrievalInfo = new ArrayList(list);
        pdf.FontBase font = textState.font;
        if (font.dictionary.get(pdf.ResourceKey.fontMatrix) != null) {
            // safetyNetToken holds the font's own matrix as doubles, or the default font matrix
            // when the font dictionary has none; measureGlyph reads element 0 as the glyph width
            // scale.
            this.safetyNetToken = font.dictionary.get(pdf.ResourceKey.fontMatrix).toDoubleArray();
        } else {
            this.safetyNetToken = pdf.FontDefaults.fontMatrix;
        }
    }

    /**
     * Only callback is set here; buildPresenter expects the module, transport and auto-retrieval
     * fields to be filled through the builder methods before it runs.
     */
    public PhoneEnrollmentRequest(ParentComponent parent) {
        this.callback = parent;
    }

    public PhoneEnrollmentRequest(inject.InstanceProvider directoryProvider, inject.InstanceProvider settingsProvider,
                                  inject.InstanceProvider indexProvider, inject.InstanceProvider contextProvider,
                                  inject.InstanceProvider monitorProvider, inject.InstanceProvider lazyProvider,
                                  inject.InstanceProvider runnerProvider) {
        // Keeps seven providers that createStorage calls, in this field order, to build a file
        // store.
        this.callback = directoryProvider;
        this.enrollmentId = settingsProvider;
        this.phoneNumber = indexProvider;
        this.verified = contextProvider;
        this.recaptchaToken = monitorProvider;
        this.safetyNetToken = lazyProvider;
        this.autoRetrievalInfo = runnerProvider;
    }

    // packs the UTF-16BE bytes of the string into one integer code
    public int utf16Checksum(String string) {
        byte[] bytes;
        try {
            bytes = string.getBytes("UTF-16BE");
        } catch (UnsupportedEncodingException exception) {
            return 0;
        }

        // Each byte is added and then shifted left by 8, and the last byte is added without a
        // shift. For "AB", the bytes 00 41 00 42 give 0x00410042, or 4259906. For a single
        // character below U+10000 the code equals the character's value, such as 65 for "A". The
        // empty string gives 0. Strings longer than two UTF-16 units push their earliest bytes
        // past 32 bits.
        int code = 0;
        for (int i = 0; i < bytes.length - 1; i++) {
            code += bytes[i] & 0xff;
            code = code << 8;
        }

        if (bytes.length > 0) {
            code += bytes[bytes.length - 1] & 0xff;
        }
        return code;
    }

    @Override
    public ComponentBuilder setSafetyNetTransport(AdTransport safetyNetTransport) {
        // Stores the transport in the same field that buildPresenter later passes as the
        // presenter's transport argument.
        this.safetyNetToken = safetyNetTransport;
        return this;
    }

    public float verticalExtent(float height) {
        // The segment uses homogeneous coordinates with z set to 1. After the combined matrix is
        // applied, the end minus the start cancels any translation and keeps only scale and
        // rotation. If the matrix scales uniformly by 12, a height of 0.7 becomes 8.4.
        shared.Segment segment = new shared.Segment(new render.Vec3(0.0F, 0.0F, 1.0F), new render.Vec3(0.0F, height, 1.0F));
        segment = segment.transform((render.Matrix3) this.phoneNumber);
        return ((render.Vec3) segment.end).subtract((render.Vec3) segment.start).length();
    }

    public float horizontalExtent(float width) {
        shared.Segment segment = new shared.Segment(new render.Vec3(0.0F, 0.0F, 1.0F), new render.Vec3(width, 0.0F, 1.0F));
        segment = segment.transform((render.Matrix3) this.phoneNumber);
        return ((render.Vec3) segment.end).subtract((render.Vec3) segment.start).length();
    }

    public float[] measureGlyph(pdf.EncodedText glyph, boolean single) {
        // Only single-glyph measurement is supported; the multi-glyph path is handled by
        // measureWidth through splitCharacters.
        if (!single) {
            throw new UnsupportedOperationException();
        }

        float[] widths = new float[2];
        String decoded = decodeBytes(glyph);
        // The font width is looked up by the code that utf16Checksum makes from the decoded text
        // and scaled by the font matrix's first element. A width of 500 with 0.001 gives 0.5.
        widths[0] = (float) (((render.TextState) this.verified).font.getWidth(utf16Checksum(decoded)) * ((double[]) this.safetyNetToken)[0]);
        // Word spacing is added only when the glyph decodes to exactly one space.
        widths[1] = decoded.equals(" ") ? ((render.TextState) this.verified).wordSpacing : 0.0F;
        return widths;
    }

    public String decodeBytes(pdf.EncodedText encoded) {
        byte[] bytes = encoded.getBytes();
        pdf.CMapFont font = ((render.TextState) this.verified).font;
        int length = bytes.length;
        StringBuilder sb = new StringBuilder();

        cmap.UnicodeMap unicodeMap = font.toUnicodeMap;
        // The byte-map path runs only when the font has no Unicode map but has a byte map. Every
        // other font decodes byte by byte in the loop further down.
        if (unicodeMap == null) {
            cmap.ByteMap byteMap = font.byteMap;
            if (byteMap != null) {
                StringBuilder codes = new StringBuilder();
                int offset = 0;
                while (true) {
                    // end stays at the original byte count, because each consumed byte raises
                    // offset and lowers length by one.
                    int end = offset + length;
                    int state = 0;
                    int next;
                    int code;
                    // follow the state tables until a code without the continuation bit is reached
                    while (true) {
                        if (offset >= end) {
                            next = offset;
                            code = -1;
                            break;
                        }
                        next = offset + 1;
                        int value = bytes[offset] & 255;
                        length--;
                        code = byteMap.states.get(state)[value];
                        // When bit 0x8000 is set, the low 15 bits name the next state table, and
                        // another byte is read. Otherwise the value is the finished code. For
                        // example, if state 0 maps 0x81 to 0x8001 and state 1 maps 0x40 to 0x0123,
                        // those two bytes give code 0x123. Running out of bytes gives -1 and ends
                        // decoding.
                        if ((32768 & code) == 0) {
                            break;
                        }
                        state = code & 32767;
                        offset = next;
                    }
                    if (code < 0) {
                        break;
                    }
                    codes.append((char) code);
                    offset = next;
                }
                String decodedCodes = codes.toString();
                int index = 0;
                while (index < decodedCodes.length()) {
                    cmap.CodeMap codeMap = font.codeMap;
                    char charAt = decodedCodes.charAt(index);
                    int mapped = codeMap.codes.lookup(charAt);
                    // Codes that map to 0 or below are dropped, so the result can be shorter than
                    // the number of codes.
                    if (mapped > 0) {
                        sb.append(unicode.CodePoints.asString(mapped));
                    }
                    index++;
                }
                return sb.toString();
            }
        }
        int position = 0;
        while (true) {
            int limit = length;
            if (position >= limit) {
                break;
            }
            boolean missing = false;
            String part = font.decode(bytes, position, 1);
            if (part == null) {
                missing = true;
            }
            // A two-byte decode is tried only when one byte gave null and another byte follows.
            // The extra increment then skips the second byte even if that decode also returns
            // null.
            if (((!missing ? 1 : 0) == 0) && position < limit - 1) {
                part = font.decode(bytes, position, 2);
                position++;
            }
            if (part != null) {
                sb.append(part);
            }
            position++;
        }
        return sb.toString();
    }

    public pdf.EncodedText[] splitCharacters(pdf.EncodedText source) {
        List pieces = new ArrayList();
        String value = source.value;
        int index = 0;
        while (index < value.length()) {
            pdf.EncodedText piece = new pdf.EncodedText(value.substring(index, index + 1), source.encoding);

            // Follows the same rule as decodeBytes: a character that decodes to nothing is joined
            // with the next one as a two-character piece, unless it is the last character.
            if (decodeBytes(piece).length() == 0) {
                if (index < value.length() - 1) {
                    piece = new pdf.EncodedText(value.substring(index, index + 2), source.encoding);
                    ++index;
                }
            }
            pieces.add(piece);
            ++index;
        }

        return (pdf.EncodedText[]) pieces.toArray(new pdf.EncodedText[pieces.size()]);
    }

    public float getAscent() {
        render.TextState state = (render.TextState) this.verified;
        // A zero ascent returns 0 without going through the matrix.
        if (state.ascent == 0.0F) {
            return 0.0F;
        } else {
            return this.verticalExtent(((render.TextState) this.verified).ascent);
        }
    }

    public float measureString(String string) {
        float total = 0.0F;

        for (int i = 0; i < string.length(); ++i) {
            char charAt = string.charAt(i);
            // Font widths are read per character and divided by 1000 here rather than scaled by
            // the font matrix. A width of 500 at size 12 with no spacing and a scaling of 1 adds
            // 6.
            float glyphWidth = ((render.TextState) this.verified).font.getWidth(charAt) / 1000.0F;
            float wordSpacing;
            if (charAt == ' ') {
                wordSpacing = ((render.TextState) this.verified).wordSpacing;
            } else {
                wordSpacing = 0.0F;
            }

            total += (glyphWidth * ((render.TextState) this.verified).fontSize + ((render.TextState) this.verified).characterSpacing + wordSpacing) * ((render.TextState) this.verified).horizontalScaling;
        }

        return total;
    }

    public shared.Segment createBaselineSegment(float y) {
        String unicodeText = ((pdf.EncodedText) this.callback).toUnicodeString();
        // The baseline ends at the cached width minus the character spacing, plus the word spacing
        // when the last Unicode character is a space, all times horizontal scaling. This drops the
        // spacing added after the final glyph. A width of 30 with spacing 1 and scaling 1 ends at
        // 29.
        float endX = this.getCachedWidth() - (((render.TextState) this.verified).characterSpacing + (unicodeText.length() > 0 && unicodeText.charAt(unicodeText.length() - 1) == ' ' ? ((render.TextState) this.verified).wordSpacing : 0.0F)) * ((render.TextState) this.verified).horizontalScaling;
        return new shared.Segment(new render.Vec3(0.0F, y, 1.0F), new render.Vec3(endX, y, 1.0F));
    }

    public float measureSpace() {
        // When the font gives a space a width of 0, the no-break space U+00A0 is measured instead.
        char space = (char) (((render.TextState) this.verified).font.getWidth(32) == 0 ? 160 : 32);
        return this.measureString(String.valueOf(space));
    }

    public float getCachedWidth() {
        // The first call measures the whole text and stores the result in recaptchaToken; later
        // calls reuse it.
        if ((Float) this.recaptchaToken == null) {
            this.recaptchaToken = this.measureWidth((pdf.EncodedText) this.callback, false);
        }

        return (Float) this.recaptchaToken;
    }

    public float measureWidth(pdf.EncodedText text, boolean single) {
        float width;
        if (single) {
            float[] glyph = this.measureGlyph(text, single);
            // glyph[0] is already scaled by the font matrix, so it is multiplied only by the font
            // size before the spacings and the horizontal scaling are applied.
            width = (glyph[0] * ((render.TextState) this.verified).fontSize + ((render.TextState) this.verified).characterSpacing + glyph[1]) * ((render.TextState) this.verified).horizontalScaling;
            return width;
        } else {
            width = 0.0F;
            // The multi-glyph width is the sum of single-glyph widths over the pieces from
            // splitCharacters.
            pdf.EncodedText[] pieces = this.splitCharacters(text);
            int count = pieces.length;

            for (int i = 0; i < count; ++i) {
                pdf.EncodedText piece = pieces[i];
                width += this.measureWidth(piece, true);
            }

            return width;
        }
    }

    @Override
    public AdPresenter buildPresenter() {
        // The four module fields are passed to e_2.h with their classes before they are used as
        // constructor arguments.
        com.google.android.gms.internal.ads.e_2.h((RequestModule) this.enrollmentId, RequestModule.class);
        com.google.android.gms.internal.ads.e_2.h((ListenerModule) phoneNumber, ListenerModule.class);
        com.google.android.gms.internal.ads.e_2.h((EventModule) this.verified, EventModule.class);
        com.google.android.gms.internal.ads.e_2.h((ConfigModule) this.recaptchaToken, ConfigModule.class);
        return new PresenterComponent((ParentComponent) this.callback, (ConfigModule) this.recaptchaToken, (EventModule) this.verified, new CoreModule(2), new com.google.android.gms.internal.ads.v9_2(4), new extras.ExtrasModule(1), new variants.VariantModule(7), (RequestModule) this.enrollmentId, (ListenerModule) phoneNumber, new variants.VariantModule(8), null, (AdTransport) this.safetyNetToken, (com.google.android.gms.internal.ads.w4_2) this.autoRetrievalInfo);
    }

    @Override
    public Object createStorage() {
        // Each provider is called in field order. The context comes from the verified provider
        // seen as a ContextSource, and the safetyNetToken provider is wrapped lazily rather than
        // called here.
        String directory = (String) ((inject.InstanceProvider) this.callback).createStorage();
        Object settings = ((inject.InstanceProvider) this.enrollmentId).createStorage();
        Object index = ((inject.InstanceProvider) this.phoneNumber).createStorage();
        Context context = ((shared.ContextSource) (inject.InstanceProvider) this.verified).getContext();
        Object monitor = ((inject.InstanceProvider) this.recaptchaToken).createStorage();
        inject.LazyValue lazyValue = inject.Lazies.lazy((inject.InstanceProvider) this.safetyNetToken);
        Object runner = ((inject.InstanceProvider) this.autoRetrievalInfo).createStorage();
        Object sentinel = shared.FileStore.sentinel;
        shared.StoreSettings storeSettings = (shared.StoreSettings) settings;
        shared.StoreIndex storeIndex = (shared.StoreIndex) index;
        shared.StoreMonitor storeMonitor = (shared.StoreMonitor) monitor;
        shared.StoreTaskRunner taskRunner = (shared.StoreTaskRunner) runner;
        File directoryFile;
        // A non-null directory name becomes a subdirectory of the app's external files directory;
        // null uses that directory itself.
        if (directory != null) {
            directoryFile = context.getExternalFilesDir(null);
            directoryFile = new File(directoryFile, directory);
        } else {
            directoryFile = context.getExternalFilesDir(null);
        }
        return new shared.FileStore(directoryFile, storeSettings, storeIndex, context, storeMonitor, lazyValue, taskRunner);
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject phoneEnrollmentInfo = new JSONObject();
        // The first constructor's idToken is sent as-is; mfaProvider is always 1, while
        // enrollmentId only has to be non-null.
        phoneEnrollmentInfo.put("idToken", (String) this.callback);
        Objects.requireNonNull((String) this.enrollmentId);
        phoneEnrollmentInfo.put("mfaProvider", 1);

        // The nested phone object is added only when a phone number is set. Each token is included
        // only when TextUtils.isEmpty reports it non-empty, which excludes both null and "".
        if ((String) phoneNumber != null) {
            JSONObject phone = new JSONObject();
            phone.put("phoneNumber", (String) this.phoneNumber);

            if (!TextUtils.isEmpty((String) this.recaptchaToken)) {
                phone.put("recaptchaToken", (String) this.recaptchaToken);
            }

            if (!TextUtils.isEmpty((String) this.safetyNetToken)) {
                phone.put("safetyNetToken", (String) this.safetyNetToken);
            }
            authapi.AutoRetrievalInfo autoRetrievalInfo = (authapi.AutoRetrievalInfo) this.autoRetrievalInfo;

            if (autoRetrievalInfo != null) {
                phone.put("autoRetrievalInfo", autoRetrievalInfo.toJsonObject());
            }
            phoneEnrollmentInfo.put("phoneEnrollmentInfo", phone);
        }

        return phoneEnrollmentInfo.toString();
    }
}
