#!/usr/bin/env bash
# The resource step of the Maven build (generate-sources), run by maven-antrun-plugin:
#  - unpacks the AARs that Maven copied to target/aars, and puts their classes.jar (and libs/*.jar)
#    into target/classes;
#  - links the app's res/, Capacitor's res/ and the AARs' res/ with Debian's aapt against Debian's
#    framework-res.apk into target/resources.ap_, which Robolectric loads (see test_config.properties);
#  - writes aapt's R classes for the library packages into target/generated-sources/r
#    (com.elrenor.mindback keeps the first commit's R.java, whose ids res/values/public*.xml pin);
#  - installs Capacitor Android from npm when node_modules lacks it;
#  - merges the assets (Capacitor's, the AARs', the app's) into target/assets.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
CAP=$B/node_modules/@capacitor/android/capacitor/src/main
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -d "$CAP" ] || (cd "$B" && npm ci --no-audit --no-fund)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/assets" "$T/aar"

for a in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' || true
  fi
done

res_args=(-S "$B/src/main/res" -S "$CAP/res")
packages=(com.getcapacitor.android)
[ -f "$B/build/r-packages.txt" ] && while read -r p; do [ -n "$p" ] && packages+=("$p"); done < "$B/build/r-packages.txt"
for d in "$T"/aar/*/; do
  d=${d%/}
  # aapt 1 reads no <id> tag nor a format on an android: attr, and the API 29 framework has no
  # lStar: fix the unpacked copy once.
  if [ -d "$d/res" ] && [ ! -f "$d/.fixed" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    touch "$d/.fixed"
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && packages+=("$p")
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if [ ! -f "$jar.unzipped" ] || [ "$jar" -nt "$jar.unzipped" ]; then
      unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes"
      # Kotlin finds a library's top-level functions (e.g. RxBinding's View.clicks) through these.
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
      touch "$jar.unzipped"
    fi
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
done
# Robolectric's own AAR dependencies go on the test class path only.
mkdir -p "$T/test-classes"
for a in "$T"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  [ -f "$a.unzipped" ] && [ "$a.unzipped" -nt "$a" ] && continue
  unzip -q -p "$a" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -x 'META-INF/*' -d "$T/test-classes"
  rm -f "$T/test-aar.jar"; touch "$a.unzipped"
done
cp -r "$CAP/assets/." "$T/assets/"
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/assets/"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/elrenor/mindback/R.java"
