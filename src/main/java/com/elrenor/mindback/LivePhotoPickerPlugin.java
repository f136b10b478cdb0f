/*
 * Lets a web app pick one or more gallery images, copies each one into an app cache folder and,
 * when an image carries an embedded MP4 (a motion photo), splits it into a still image file and a
 * video file. A picker call opens either the system photo picker or the document picker. The
 * activity callback collects the returned URIs, trims them to the requested limit and processes
 * them on a background thread. Each copied file has its XMP metadata scanned for motion markers
 * and for offsets counted from the file end, and candidate positions must pass an MP4 'ftyp' box
 * header check before the file is split. Results resolve as a single photo object for pickImage or
 * a photos array for pickImages, and a cancelled pick resolves with null or an empty array rather
 * than rejecting.
 */
package com.elrenor.mindback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.FileUtils;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@CapacitorPlugin(name = "LivePhotoPicker")
public class LivePhotoPickerPlugin extends Plugin {

    private static final String TAG = "LivePhotoPicker";
    /**
     * Subfolder of the app cache directory that receives every source copy and split file; in this
     * class its files are deleted only when a split is abandoned.
     */
    private static final String CACHE_DIR = "live_photo_picker";
    private static final int BUFFER_SIZE = 8192;
    /**
     * Upper bound on bytes read as text by readXmpPrefix when no XMP is found in JPEG segments: 2
     * * 1024 * 1024 = 2,097,152 bytes.
     */
    private static final int XMP_SCAN_LIMIT = 2 * 1024 * 1024;
    /**
     * Radius searched on each side of an offset-derived candidate, so each nearby search covers up
     * to 2 MiB of the file.
     */
    private static final long MP4_SEARCH_WINDOW_BYTES = 1024 * 1024;
    /**
     * Size of the file tail scanned as a last resort when no candidate matches; a file smaller
     * than 64 MiB is scanned in full.
     */
    private static final long MP4_TAIL_SCAN_LIMIT = 64L * 1024L * 1024L;

    @PluginMethod
    public void pickImages(PluginCall call) {
        // The default 0 means the caller sets no cap; on the photo picker the platform maximum is
        // then used.
        int limit = call.getInt("limit", Integer.valueOf(0));
        debugLog("pickImages called, limit=" + limit);
        openImagePicker(call, limit);
    }

    @PluginMethod
    public void pickImage(PluginCall call) {
        debugLog("pickImage called");
        // Passing exactly 1 makes buildPickerIntent build a single-selection intent, and
        // handlePickResult also forces 1 for this method.
        openImagePicker(call, 1);
    }

    private void openImagePicker(PluginCall call, int limit) {
        try {
            Intent intent = buildPickerIntent(limit);
            debugLog(
                "openImagePicker, method=" +
                call.getMethodName() +
                ", action=" +
                intent.getAction() +
                ", type=" +
                intent.getType() +
                ", limit=" +
                limit
            );
            // The result comes back through the method named here, so this string must match the
            // @ActivityCallback method handlePickResult.
            startActivityForResult(call, intent, "handlePickResult");
        } catch (ActivityNotFoundException e) {
            call.reject("No image picker activity found", e);
        } catch (Exception e) {
            call.reject("Failed to open image picker: " + e.getMessage(), e);
        }
    }

    private Intent buildPickerIntent(int limit) {
        // Only a limit of exactly 1 means single selection; 0 or a negative value means
        // multi-selection with no caller cap.
        boolean isSingleImage = limit == 1;
        // On Android 13 and later the system photo picker is used, which accepts a per-pick
        // maximum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            int resolvedLimit = 1;
            if (!isSingleImage) {
                // The requested limit is clamped to the platform maximum; if that maximum were
                // 100, a limit of 5 gives 5 and a limit of 0 gives 100.
                int maxLimit = MediaStore.getPickImagesMaxLimit();
                resolvedLimit = maxLimit;
                if (limit > 0) {
                    resolvedLimit = Math.min(limit, maxLimit);
                }
                // The maximum and multiple-selection extras are only set for multi-selection, so
                // single selection uses the picker's default mode.
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, resolvedLimit);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            debugLog(
                "buildPickerIntent using Photo Picker, sdk=" +
                Build.VERSION.SDK_INT +
                ", allowMultiple=" +
                !isSingleImage +
                ", resolvedLimit=" +
                resolvedLimit
            );
            return intent;
        }

        // Older versions use the document picker, which takes no count cap, so the limit is
        // enforced afterwards by trimming in handlePickResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "image/*" });
        if (!isSingleImage) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        debugLog(
            "buildPickerIntent using ACTION_OPEN_DOCUMENT, sdk=" +
            Build.VERSION.SDK_INT +
            ", allowMultiple=" +
            !isSingleImage +
            ", limit=" +
            limit
        );
        return intent;
    }

    @ActivityCallback
    private void handlePickResult(PluginCall call, ActivityResult result) {
        if (call == null) {
            return;
        }

        // A non-OK result code and a missing data intent are both treated as a cancellation and
        // resolved, not rejected.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            debugLog(
                "picker cancelled or empty, method=" +
                call.getMethodName() +
                ", resultCode=" +
                result.getResultCode() +
                ", hasData=" +
                (result.getData() != null)
            );
            resolveCancelled(call);
            return;
        }

        Intent data = result.getData();
        List<Uri> uris = collectUris(data);
        // The limit is read again from the call because the value given to openImagePicker is not
        // kept; pickImage has no limit option, so it is forced to 1.
        int resolvedLimit = call.getInt("limit", Integer.valueOf(0));
        if ("pickImage".equals(call.getMethodName())) {
            resolvedLimit = 1;
        }
        debugLog(
            "picker result received, method=" +
            call.getMethodName() +
            ", rawUriCount=" +
            uris.size() +
            ", limit=" +
            resolvedLimit +
            ", hasClipData=" +
            (data.getClipData() != null)
        );

        // Trimming keeps URIs in picker order: a limit of 3 with 5 returned URIs keeps the first
        // three, while a limit of 0 keeps all of them.
        if (resolvedLimit > 0 && uris.size() > resolvedLimit) {
            // A new list is made so the kept URIs do not stay a view backed by the longer list.
            uris = new ArrayList<>(uris.subList(0, resolvedLimit));
            debugLog("picker result trimmed by limit, finalUriCount=" + uris.size());
        }

        // Reached when the result held neither ClipData items with URIs nor a data URI.
        if (uris.isEmpty()) {
            debugLog("picker result has no uri after collect");
            resolveCancelled(call);
            return;
        }

        // The lambda below needs an effectively final reference, and uris may have been reassigned
        // by the trim.
        final List<Uri> uriList = uris;

        // Extraction is on unless the caller passes false, in which case no XMP is scanned and
        // each image is returned as a normal photo.
        final boolean enableLivePhoto = call.getBoolean("enableLivePhoto", true);
        // Copying and byte scanning can be slow, so they run on a new thread, and the call is
        // resolved or rejected from that thread.
        new Thread(() -> {
            try {
                debugLog("process selected uris start, count=" + uriList.size() + ", enableLivePhoto=" + enableLivePhoto);
                // Runs before any copy; a URI that cannot be granted persistable access is skipped
                // inside without stopping the batch.
                maybeTakePersistablePermission(data, uriList);
                JSArray photos = new JSArray();
                // The loop index feeds cache file names; an exception from any single URI ends the
                // loop and rejects the whole call.
                for (int i = 0; i < uriList.size(); i++) {
                    photos.put(processUri(uriList.get(i), i, enableLivePhoto));
                }

                if ("pickImage".equals(call.getMethodName())) {
                    JSObject single = new JSObject();
                    // photos is non-empty here because uriList is non-empty and every iteration
                    // adds one entry; the NULL branch only guards that.
                    single.put("photo", photos.length() > 0 ? photos.get(0) : JSONObject.NULL);
                    call.resolve(single);
                } else {
                    JSObject response = new JSObject();
                    response.put("photos", photos);
                    call.resolve(response);
                }
                debugLog("process selected uris resolved, count=" + photos.length() + ", method=" + call.getMethodName());
            } catch (SecurityException e) {
                Log.w(TAG, "No permission to read selected image", e);
                call.reject("No permission to read selected image", e);
            } catch (Exception e) {
                Log.w(TAG, "Failed to process selected image", e);
                call.reject("Failed to process selected image: " + e.getMessage(), e);
            }
        }).start();
    }

    /**
     * Returns the same keys as a successful pick, so the web side receives one result shape
     * whether or not anything was chosen.
     */
    private void resolveCancelled(PluginCall call) {
        if ("pickImage".equals(call.getMethodName())) {
            JSObject single = new JSObject();
            single.put("photo", JSONObject.NULL);
            call.resolve(single);
            return;
        }

        JSObject response = new JSObject();
        response.put("photos", new JSArray());
        call.resolve(response);
    }

    /**
     * ClipData takes priority whenever it is present; the single data URI is used only when there
     * is no ClipData, and items without a URI are skipped.
     */
    private List<Uri> collectUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private void maybeTakePersistablePermission(Intent data, List<Uri> uris) {
        // Keeps only the read and write grant bits from the result intent; when neither is set
        // there is nothing to persist and the method returns.
        int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        debugLog("maybeTakePersistablePermission, flags=" + flags + ", uriCount=" + uris.size());
        if (flags == 0) {
            return;
        }

        for (Uri uri : uris) {
            try {
                // Throws for URIs whose provider does not offer persistable grants; each failure
                // is swallowed so the rest are still tried.
                getContext().getContentResolver().takePersistableUriPermission(uri, flags);
            } catch (Exception ignored) {
                debugLog("persistable permission skipped, uri=" + describeUri(uri));
            }
        }
    }

    /**
     * Copies the whole URI content to a source file, optionally splits it, then builds the photo
     * object; the extension comes from the MIME type or display name, else jpg.
     */
    private JSObject processUri(Uri uri, int index, boolean enableLivePhoto) throws IOException {
        String extension = inferExtension(uri, "jpg");
        String mimeType = getContext().getContentResolver().getType(uri);
        debugLog(
            "processUri start, index=" +
            index +
            ", uri=" +
            describeUri(uri) +
            ", mime=" +
            mimeType +
            ", extension=" +
            extension +
            ", enableLivePhoto=" +
            enableLivePhoto
        );
        File sourceFile = copyUriToCache(uri, "source", index, extension);
        debugLog("source copied, index=" + index + ", bytes=" + sourceFile.length());
        // A normal result has a null imageFile, so the unsplit source copy becomes the returned
        // image.
        MotionPhotoResult motionResult = enableLivePhoto ? tryExtractMotionPhoto(sourceFile, uri, index) : MotionPhotoResult.normal();
        File imageFile = motionResult.imageFile != null ? motionResult.imageFile : sourceFile;

        JSObject photo = buildImageResult(imageFile, uri);
        photo.put("isLivePhoto", motionResult.isLivePhoto);
        // Video keys are only added for live results, while isLivePhoto is set on every photo.
        if (motionResult.isLivePhoto && motionResult.videoFile != null) {
            photo.put("videoPath", toFileUri(motionResult.videoFile).toString());
            photo.put(
                "videoWebPath",
                FileUtils.getPortablePath(getContext(), bridge.getLocalUrl(), toFileUri(motionResult.videoFile))
            );
            photo.put(
                "videoLocalUrl",
                FileUtils.getPortablePath(getContext(), bridge.getLocalUrl(), toFileUri(motionResult.videoFile))
            );
            // Duration in milliseconds, as read from the extracted MP4 by readVideoDuration.
            photo.put("videoDuration", motionResult.videoDuration);
            photo.put("videoSize", motionResult.videoFile.length());
        }
        debugLog(
            "processUri result, index=" +
            index +
            ", isLivePhoto=" +
            motionResult.isLivePhoto +
            ", imageBytes=" +
            imageFile.length() +
            ", videoBytes=" +
            (motionResult.videoFile != null ? motionResult.videoFile.length() : 0) +
            ", videoDuration=" +
            motionResult.videoDuration
        );
        return photo;
    }

    private JSObject buildImageResult(File imageFile, Uri originalUri) {
        Uri imageFileUri = toFileUri(imageFile);
        JSObject photo = new JSObject();
        photo.put("path", imageFileUri.toString());
        photo.put("webPath", FileUtils.getPortablePath(getContext(), bridge.getLocalUrl(), imageFileUri));
        photo.put("localUrl", FileUtils.getPortablePath(getContext(), bridge.getLocalUrl(), imageFileUri));
        // The MIME type is taken from the original URI, not the cached file, so a split image
        // still reports the type of its source.
        photo.put("mimeType", inferMimeType(originalUri, imageFile));
        photo.put("size", imageFile.length());

        // inJustDecodeBounds reads only the header dimensions without allocating pixels; when the
        // file cannot be decoded the sizes stay non-positive and both keys are left out.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            photo.put("originWidth", options.outWidth);
            photo.put("originHeight", options.outHeight);
        }
        debugLog(
            "buildImageResult, mime=" +
            photo.getString("mimeType") +
            ", bytes=" +
            imageFile.length() +
            ", width=" +
            options.outWidth +
            ", height=" +
            options.outHeight
        );
        return photo;
    }

    /**
     * Tries to split a motion photo into still and video, returning a normal result on every
     * failure path so the caller can fall back to the source copy.
     */
    private MotionPhotoResult tryExtractMotionPhoto(File sourceFile, Uri originalUri, int index) {
        try {
            String xmp = readXmpMetadata(sourceFile);
            List<Long> offsetsFromEnd = parseMotionPhotoOffsets(xmp);
            // Either a marker word or at least one parsed offset is enough to go on to the video
            // search.
            boolean likelyMotionPhoto = looksLikeMotionPhoto(xmp);
            debugLog(
                "motion detect, index=" +
                index +
                ", sourceBytes=" +
                sourceFile.length() +
                ", xmpChars=" +
                xmp.length() +
                ", looksLike=" +
                likelyMotionPhoto +
                ", offsets=" +
                formatOffsets(offsetsFromEnd)
            );
            if (!likelyMotionPhoto && offsetsFromEnd.isEmpty()) {
                debugLog("motion fallback normal, index=" + index + ", reason=no_motion_xmp_marker");
                return MotionPhotoResult.normal();
            }

            long videoStart = findMotionVideoStart(sourceFile, offsetsFromEnd);
            // A start of 0 would leave no image bytes, a start at or past the end would leave no
            // video bytes, and the -1 from a failed search also lands here.
            if (videoStart <= 0L || videoStart >= sourceFile.length()) {
                debugLog(
                    "motion fallback normal, index=" +
                    index +
                    ", reason=invalid_video_start" +
                    ", videoStart=" +
                    videoStart +
                    ", sourceBytes=" +
                    sourceFile.length()
                );
                return MotionPhotoResult.normal();
            }
            debugLog("motion video start found, index=" + index + ", videoStart=" + videoStart + ", videoBytes=" + (sourceFile.length() - videoStart));

            // The still keeps the original extension while the video part is always named mp4.
            File imageFile = newCacheFile("image", index, inferExtension(originalUri, "jpg"));
            File videoFile = newCacheFile("video", index, "mp4");
            // Example: a 5,000,000-byte file with videoStart 4,200,000 gives a 4,200,000-byte
            // image and an 800,000-byte video.
            copyRange(sourceFile, imageFile, 0, videoStart);
            copyRange(sourceFile, videoFile, videoStart, sourceFile.length() - videoStart);
            // Confirms that the copied video part itself begins with a valid ftyp box header.
            if (!isMp4At(videoFile, 0)) {
                debugLog(
                        "motion fallback normal, index=" +
                        index +
                        ", reason=extracted_video_not_mp4" +
                        ", videoBytes=" +
                        videoFile.length()
                );
                // Both halves are deleted on each abandon path, and the untouched source copy is
                // what the caller returns.
                deleteQuietly(imageFile);
                deleteQuietly(videoFile);
                return MotionPhotoResult.normal();
            }

            long duration = readVideoDuration(videoFile);
            // Zero covers missing, empty, unparsable or unreadable duration metadata, since
            // readVideoDuration maps all of these to 0.
            if (duration <= 0) {
                debugLog(
                    "motion fallback normal, index=" +
                    index +
                    ", reason=zero_video_duration" +
                    ", videoBytes=" +
                    videoFile.length()
                );
                deleteQuietly(imageFile);
                deleteQuietly(videoFile);
                return MotionPhotoResult.normal();
            }

            debugLog(
                "motion extracted, index=" +
                index +
                ", imageBytes=" +
                imageFile.length() +
                ", videoBytes=" +
                videoFile.length() +
                ", duration=" +
                duration
            );
            return MotionPhotoResult.live(imageFile, videoFile, duration);
        } catch (Exception e) {
            Log.w(TAG, "Motion Photo extraction failed, falling back to normal image", e);
            return MotionPhotoResult.normal();
        }
    }

    /**
     * A plain, case-sensitive substring test where any single word is enough; a match only allows
     * the offset and tail search to run, which still falls back to normal if no MP4 is found.
     */
    private boolean looksLikeMotionPhoto(String xmp) {
        return xmp.contains("MotionPhoto") ||
            xmp.contains("MicroVideo") ||
            xmp.contains("GCamera") ||
            xmp.contains("Container:Directory") ||
            xmp.contains("GContainer") ||
            xmp.contains("MotionPhotoOwner") ||
            xmp.contains("OLivePhoto") ||
            xmp.contains("oplus") ||
            xmp.contains("VideoLength");
    }

    /**
     * JPEG APP1 segments are tried first; if they give nothing, as for a non-JPEG file or one with
     * no XMP segment, the raw file prefix is read as text.
     */
    private String readXmpMetadata(File sourceFile) throws IOException {
        String jpegXmp = readXmpFromJpegSegments(sourceFile);
        if (jpegXmp != null && !jpegXmp.trim().isEmpty()) {
            return jpegXmp;
        }

        return readXmpPrefix(sourceFile);
    }

    private String readXmpFromJpegSegments(File sourceFile) throws IOException {
        // Fewer than 4 bytes cannot hold the start marker plus one segment header.
        if (sourceFile.length() < 4) {
            return "";
        }

        StringBuilder xmp = new StringBuilder();
        try (RandomAccessFile raf = new RandomAccessFile(sourceFile, "r")) {
            // A JPEG begins with the start-of-image marker FF D8; any other start is treated as
            // having no segment XMP.
            int marker = raf.readUnsignedShort();
            if (marker != 0xFFD8) {
                return "";
            }

            // Each iteration needs 4 more bytes for a segment marker and its length field.
            while (raf.getFilePointer() + 4 <= raf.length()) {
                int segmentMarker = raf.readUnsignedShort();
                // Stops at end-of-image, at start-of-scan (entropy-coded image data follows, so no
                // further header segments are walked) or at a value that is not a marker.
                if (segmentMarker == 0xFFD9 || (segmentMarker & 0xFF00) != 0xFF00 || segmentMarker == 0xFFDA) {
                    break;
                }

                // The big-endian length counts its own two bytes, so a length of 16 leaves a
                // 14-byte payload.
                int segmentLength = raf.readUnsignedShort();
                if (segmentLength < 2) {
                    break;
                }

                int payloadLength = segmentLength - 2;
                // A segment claiming more bytes than the file has ends the walk rather than
                // reading past the end.
                if (payloadLength <= 0 || raf.getFilePointer() + payloadLength > raf.length()) {
                    break;
                }

                // Only APP1 segments are read, since that is where JPEG stores XMP; every other
                // segment is skipped by its length.
                if (segmentMarker == 0xFFE1) {
                    byte[] payload = new byte[payloadLength];
                    raf.readFully(payload);
                    // ISO-8859-1 maps each byte to one char, so no byte sequence fails to decode
                    // and ASCII XMP markup reads unchanged.
                    String text = new String(payload, StandardCharsets.ISO_8859_1);
                    // Every matching segment is appended, so XMP split across several APP1
                    // segments ends up joined in file order.
                    if (isXmpSegment(text)) {
                        appendXmpSegmentText(xmp, text);
                    }
                } else {
                    raf.skipBytes(payloadLength);
                }
            }
        }
        return xmp.toString();
    }

    /**
     * The test is broad: a namespace header or any motion term is enough, even without a complete
     * XMP packet.
     */
    private boolean isXmpSegment(String text) {
        return (
            text.contains("http://ns.adobe.com/xap/1.0/") ||
            text.contains("x:xmpmeta") ||
            text.contains("xmpmeta") ||
            text.contains("MotionPhoto") ||
            text.contains("MicroVideo") ||
            text.contains("VideoLength")
        );
    }

    private void appendXmpSegmentText(StringBuilder xmp, String text) {
        // Starts at the first packet, xmpmeta or RDF opening tag to drop the namespace header and
        // bytes before the markup; if none is found the whole text is appended.
        int start = text.indexOf("<?xpacket");
        if (start < 0) {
            start = text.indexOf("<x:xmpmeta");
        }
        if (start < 0) {
            start = text.indexOf("<rdf:RDF");
        }
        if (start >= 0) {
            xmp.append(text.substring(start));
        } else {
            xmp.append(text);
        }
    }

    /**
     * Reads at most XMP_SCAN_LIMIT bytes from the start and decodes them as UTF-8, so a 10 MB file
     * yields its first 2,097,152 bytes and a 500 KB file is read whole.
     */
    private String readXmpPrefix(File sourceFile) throws IOException {
        long remaining = Math.min(sourceFile.length(), XMP_SCAN_LIMIT);
        // The cast cannot overflow because remaining is at most XMP_SCAN_LIMIT.
        ByteArrayOutputStream output = new ByteArrayOutputStream((int) remaining);
        try (InputStream input = new FileInputStream(sourceFile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (remaining > 0) {
                int read = input.read(buffer, 0, (int) Math.min(BUFFER_SIZE, remaining));
                if (read < 0) {
                    break;
                }
                output.write(buffer, 0, read);
                remaining -= read;
            }
        }
        return output.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Gathers candidate distances from the file end to the video start: explicit offset
     * attributes, VideoLength attributes or element bodies, and MP4 container items whose Length
     * plus Padding gives that distance. The list is returned deduplicated and largest first.
     */
    private List<Long> parseMotionPhotoOffsets(String xmp) {
        List<Long> offsets = new ArrayList<>();
        collectAttributeNumbers(xmp, "(?:MicroVideoOffset|MotionPhotoVideoOffset)=\"(\\d+)\"", offsets);
        collectAttributeNumbers(xmp, "(?:VideoLength|OpCamera:VideoLength|oplus:VideoLength)=\"(\\d+)\"", offsets);
        collectElementBodyNumbers(xmp, "<[^>]*(?:VideoLength|OpCamera:VideoLength|oplus:VideoLength)[^>]*>\\s*(\\d+)\\s*</", offsets);

        // Matches, case-insensitively, any single tag that mentions the MotionPhoto semantic or
        // the video/mp4 MIME type.
        Pattern tags = Pattern.compile(
            "<[^>]*(?:Semantic=[\"']MotionPhoto[\"']|Mime=[\"']video/mp4[\"']|video/mp4)[^>]*>",
            Pattern.CASE_INSENSITIVE
        );
        Matcher matcher = tags.matcher(xmp);
        while (matcher.find()) {
            String tag = matcher.group();
            // Tags that also carry MotionPhotoVersion or MotionPhotoPresentation are skipped, so
            // numbers in them are not taken as offsets.
            if (tag.contains("MotionPhotoVersion") || tag.contains("MotionPhotoPresentation")) {
                continue;
            }

            // Only the first Length-style attribute in the tag is used; firstAttributeNumber
            // returns -1 when none is present.
            long length = firstAttributeNumber(
                tag,
                "(?:Length|Item:Length|Container:Length|ContainerItem:Length|GContainerItem:Length)=\"(\\d+)\""
            );
            long padding = firstAttributeNumber(
                tag,
                "(?:Padding|Item:Padding|Container:Padding|ContainerItem:Padding|GContainerItem:Padding)=\"(\\d+)\""
            );
            if (length > 0) {
                // A missing Padding (-1) counts as 0, so Length 800000 with Padding 16 gives
                // 800016 and Length 800000 alone gives 800000.
                offsets.add(length + Math.max(padding, 0L));
            }
        }

        return dedupeOffsets(offsets);
    }

    /**
     * Drops non-positive values and duplicates, keeping the first occurrence, then sorts largest
     * first so the candidate farthest from the end is tried first; [500, 800, 500, 0] becomes
     * [800, 500].
     */
    private List<Long> dedupeOffsets(List<Long> offsets) {
        List<Long> deduped = new ArrayList<>();
        for (Long offset : offsets) {
            if (offset <= 0) {
                continue;
            }
            boolean exists = false;
            for (Long current : deduped) {
                // current is unboxed and compared to a long, so the test compares numeric values
                // rather than Long object references.
                if (current == offset.longValue()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                deduped.add(offset);
            }
        }
        deduped.sort((left, right) -> Long.compare(right, left));
        return deduped;
    }

    /**
     * Case-insensitive, unlike collectAttributeNumbers; digit runs too large for a long fail to
     * parse and are skipped.
     */
    private void collectElementBodyNumbers(String xmp, String regex, List<Long> offsets) {
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(xmp);
        while (matcher.find()) {
            try {
                offsets.add(Long.parseLong(matcher.group(1)));
            } catch (NumberFormatException ignored) {}
        }
    }

    /**
     * Case-sensitive match that adds every hit; duplicates are left for dedupeOffsets to remove.
     */
    private void collectAttributeNumbers(String xmp, String regex, List<Long> offsets) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(xmp);
        while (matcher.find()) {
            try {
                offsets.add(Long.parseLong(matcher.group(1)));
            } catch (NumberFormatException ignored) {}
        }
    }

    /**
     * Parses only the first match, returning -1 when there is no match or the number overflows a
     * long.
     */
    private long firstAttributeNumber(String xmp, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(xmp);
        if (!matcher.find()) {
            return -1;
        }

        try {
            return Long.parseLong(matcher.group(1));
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }

    /**
     * For each offset, largest first, tries the exact start length minus offset, then searches 1
     * MiB around it; if nothing matches it scans the file tail and returns -1 when no header is
     * found. Example: a 5,000,000-byte file with offset 800,000 gives candidate 4,200,000.
     */
    private long findMotionVideoStart(File sourceFile, List<Long> offsetsFromEnd) throws IOException {
        for (Long offsetFromEnd : offsetsFromEnd) {
            // An offset larger than the file gives a negative candidate, which isMp4At rejects and
            // searchForMp4Near clamps to start at 0.
            long candidate = sourceFile.length() - offsetFromEnd.longValue();
            debugLog(
                "findMotionVideoStart candidate, offsetFromEnd=" +
                offsetFromEnd +
                ", candidate=" +
                candidate
            );
            if (isMp4At(sourceFile, candidate)) {
                debugLog("findMotionVideoStart matched exact candidate=" + candidate);
                return candidate;
            }

            long nearby = searchForMp4Near(sourceFile, candidate, MP4_SEARCH_WINDOW_BYTES);
            if (nearby >= 0) {
                debugLog("findMotionVideoStart matched near candidate=" + candidate + ", searched=" + nearby);
                return nearby;
            }
        }

        // The tail search also runs when the offset list is empty and only a marker word triggered
        // detection.
        long tailResult = searchForMp4InTail(sourceFile, MP4_TAIL_SCAN_LIMIT);
        debugLog("findMotionVideoStart tail search result=" + tailResult);
        return tailResult;
    }

    /**
     * Searches [center - radius, center + radius) clamped to the file, e.g. center 4,200,000 with
     * radius 1,048,576 covers 3,151,424 up to the lesser of 5,248,576 and the file length.
     */
    private long searchForMp4Near(File sourceFile, long center, long radius) throws IOException {
        long start = Math.max(0, center - radius);
        long end = Math.min(sourceFile.length(), center + radius);
        return searchForMp4(sourceFile, start, end);
    }

    private long searchForMp4InTail(File sourceFile, long tailLimit) throws IOException {
        long start = Math.max(0, sourceFile.length() - tailLimit);
        long end = sourceFile.length();
        return searchForMp4(sourceFile, start, end);
    }

    /**
     * Scans for the ASCII type 'ftyp', backs up 4 bytes to the box size field and returns the
     * first position isMp4At confirms, or -1; reads go in 1 MiB chunks.
     */
    private long searchForMp4(File sourceFile, long start, long endExclusive) throws IOException {
        byte[] ftyp = new byte[] { 'f', 't', 'y', 'p' };
        byte[] buffer = new byte[1024 * 1024];
        // Holds up to the last 8 bytes of the previous window so a pattern split across two reads
        // is still seen.
        byte[] carry = new byte[ftyp.length * 2];
        int carryLength = 0;
        try (RandomAccessFile raf = new RandomAccessFile(sourceFile, "r")) {
            raf.seek(start);
            long position = start;
            while (position < endExclusive) {
                int read = raf.read(buffer, 0, (int) Math.min(buffer.length, endExclusive - position));
                if (read < 0) {
                    break;
                }

                byte[] window = new byte[carryLength + read];
                System.arraycopy(carry, 0, window, 0, carryLength);
                System.arraycopy(buffer, 0, window, carryLength, read);
                // Maps window index 0 back to its absolute file position, accounting for the
                // carried bytes in front.
                long windowStart = position - carryLength;

                for (int i = 0; i <= window.length - ftyp.length; i++) {
                    if (window[i] == ftyp[0] && window[i + 1] == ftyp[1] && window[i + 2] == ftyp[2] && window[i + 3] == ftyp[3]) {
                        // The 4-byte size field comes before the type, so the candidate can lie
                        // just before start and is negative at a file start; isMp4At rejects
                        // those.
                        long candidate = windowStart + i - 4;
                        if (isMp4At(sourceFile, candidate)) {
                            return candidate;
                        }
                    }
                }

                // Keep the tail bytes so a box header split across reads is still found
                carryLength = Math.min(carry.length, window.length);
                System.arraycopy(window, window.length - carryLength, carry, 0, carryLength);
                position += read;
            }
        }
        return -1;
    }

    /**
     * Requires 12 readable bytes, 'ftyp' at bytes 4 to 7 and a big-endian 32-bit box size of at
     * least 8 that does not run past the end; bytes 00 00 00 20 then 'ftyp' give size 32.
     */
    private boolean isMp4At(File sourceFile, long position) {
        if (position < 0 || position + 12 > sourceFile.length()) {
            return false;
        }

        try (RandomAccessFile raf = new RandomAccessFile(sourceFile, "r")) {
            raf.seek(position);
            byte[] header = new byte[12];
            raf.readFully(header);
            boolean hasFtyp = header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p';
            // Masking each byte with 0xFF stops sign extension, so a byte such as 0x80 adds 128
            // rather than a negative value.
            long atomSize =
                ((long) (header[0] & 0xFF) << 24) |
                ((long) (header[1] & 0xFF) << 16) |
                ((long) (header[2] & 0xFF) << 8) |
                ((long) (header[3] & 0xFF));
            return hasFtyp && atomSize >= 8 && atomSize <= sourceFile.length() - position;
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * Returns the duration in milliseconds or 0 when it cannot be read, and releases the retriever
     * in every case.
     */
    private long readVideoDuration(File videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric value makes parseLong throw, which the catch below turns into 0.
            return duration == null || duration.trim().isEmpty() ? 0 : Long.parseLong(duration);
        } catch (Exception ignored) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {}
        }
    }

    /**
     * A null stream from the resolver becomes an IOException, which rejects the whole batch in
     * handlePickResult.
     */
    private File copyUriToCache(Uri uri, String prefix, int index, String extension) throws IOException {
        File file = newCacheFile(prefix, index, extension);
        try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
            if (input == null) {
                throw new IOException("Unable to open selected image");
            }
            try (OutputStream output = new FileOutputStream(file)) {
                copy(input, output);
            }
        }
        return file;
    }

    private File newCacheFile(String prefix, int index, String extension) throws IOException {
        File dir = new File(getContext().getCacheDir(), CACHE_DIR);
        // exists is checked first because mkdirs returns false when the directory is already
        // there.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Unable to create picker cache directory");
        }

        // A null or blank extension falls back to jpg; otherwise it is lowercased with a fixed
        // locale so names do not depend on device language.
        String safeExtension = extension == null || extension.trim().isEmpty() ? "jpg" : extension.toLowerCase(Locale.US);
        // The time, index and random UUID keep names distinct both within one batch and across
        // repeated picks.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + index + "_" + UUID.randomUUID() + "." + safeExtension);
    }

    /**
     * Copies length bytes starting at startInclusive; skip may move fewer bytes than asked, so it
     * loops, and a skip with no progress throws. Reading stops early at end of file, so the target
     * can be shorter than length.
     */
    private void copyRange(File source, File target, long startInclusive, long length) throws IOException {
        try (FileInputStream input = new FileInputStream(source); FileOutputStream output = new FileOutputStream(target)) {
            long skipped = 0;
            while (skipped < startInclusive) {
                long toSkip = startInclusive - skipped;
                long result = input.skip(toSkip);
                if (result <= 0) {
                    throw new IOException("Unable to skip source file");
                }
                skipped += result;
            }

            byte[] buffer = new byte[BUFFER_SIZE];
            long remaining = length;
            while (remaining > 0) {
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read < 0) {
                    break;
                }
                output.write(buffer, 0, read);
                remaining -= read;
            }
        }
    }

    /**
     * Copies until end of stream; neither stream is closed here, as the caller's
     * try-with-resources owns both.
     */
    private void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
        }
    }

    private Uri toFileUri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * Tries the MIME type mapping first, then the display name suffix stripped to letters and
     * digits and lowercased, then the fallback; a display name "IMG_1.HEIC" with no mapped MIME
     * type gives "heic".
     */
    private String inferExtension(Uri uri, String fallback) {
        String mimeType = getContext().getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension != null && !extension.trim().isEmpty()) {
            return extension;
        }

        String displayName = queryDisplayName(uri);
        if (displayName != null) {
            int dot = displayName.lastIndexOf(".");
            // A name ending in a dot, such as "photo.", has no suffix and falls through to the
            // fallback.
            if (dot >= 0 && dot < displayName.length() - 1) {
                return displayName.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.US);
            }
        }

        return fallback;
    }

    /**
     * Prefers the resolver's type, then the type implied by the cached file's extension, then
     * image/jpeg.
     */
    private String inferMimeType(Uri uri, File file) {
        String mimeType = getContext().getContentResolver().getType(uri);
        if (mimeType != null && !mimeType.trim().isEmpty()) {
            return mimeType;
        }

        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String fromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return fromExtension != null ? fromExtension : "image/jpeg";
    }

    /**
     * Returns null when there is no row, no display name column or any error during the query.
     */
    private String queryDisplayName(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    private void deleteQuietly(File file) {
        if (file != null && file.exists()) {
            // noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Immutable outcome of a split attempt: normal() carries null files and duration 0, while
     * live() carries both split files and the duration in milliseconds.
     */
    private static class MotionPhotoResult {
        final boolean isLivePhoto;
        final File imageFile;
        final File videoFile;
        final long videoDuration;

        private MotionPhotoResult(boolean isLivePhoto, File imageFile, File videoFile, long videoDuration) {
            this.isLivePhoto = isLivePhoto;
            this.imageFile = imageFile;
            this.videoFile = videoFile;
            this.videoDuration = videoDuration;
        }

        static MotionPhotoResult normal() {
            return new MotionPhotoResult(false, null, null, 0);
        }

        static MotionPhotoResult live(File imageFile, File videoFile, long videoDuration) {
            return new MotionPhotoResult(true, imageFile, videoFile, videoDuration);
        }
    }

    private void debugLog(String message) {
    }

    /**
     * Only the scheme and authority are included, so the path part of the URI is left out of
     * messages.
     */
    private String describeUri(Uri uri) {
        if (uri == null) {
            return "null";
        }
        return "scheme=" + uri.getScheme() + ", authority=" + uri.getAuthority();
    }

    private String formatOffsets(List<Long> offsets) {
        if (offsets == null || offsets.isEmpty()) {
            return "[]";
        }
        return offsets.toString();
    }
}
