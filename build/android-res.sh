#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aar/main/<artifact>-<version>.aar (compile/runtime scope) and
# target/aar/test/ (test scope).
#   0. unzips each AAR into target/aar/{main,test}/<artifact>-<version>/
#   1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#      target/classes (main AARs) or target/test-classes (test AARs)
#   2. runs Debian's aapt (API 29 framework-res) over the app's res/ plus every AAR's res/:
#      R.java for the app package and for each library package whose code reads its R,
#      and a resource APK (target/aapt/resources.ap_)
#   3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="$1"; T="$2"
APP_PKG=com.velrovo.periodtracker
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/aapt"

unzip_classes() {  # $1 = unpacked AAR dir, $2 = class output dir
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2" >/dev/null
  done
  return 0
}

# grep -q would close the pipe early and, under pipefail, unzip's SIGPIPE would read as "no match"
refs_own_r() { unzip -p "$1" 2>/dev/null | grep -ac "${2//.//}/R\\$" >/dev/null; }

# aapt 1 knows no res/navigation/ (only aapt2 does): stage the app's res/ with navigation/*.xml
# moved to xml/ and @navigation/ references rewritten to @xml/; R.navigation is added back below
APP_RES="$T/aapt/app-res"
rm -rf "$APP_RES"; mkdir -p "$APP_RES"
cp -r "$BASE/src/main/res/." "$APP_RES/"
NAV_FILES=()
if [ -d "$APP_RES/navigation" ]; then
  mkdir -p "$APP_RES/xml"
  for f in "$APP_RES"/navigation/*.xml; do NAV_FILES+=("$(basename "$f" .xml)"); mv "$f" "$APP_RES/xml/"; done
  rmdir "$APP_RES/navigation"
  { grep -rl '@navigation/' "$APP_RES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
# aapt 1 also wants "@+id/x" where an id is used before it is declared (aapt2 does not care)
for f in "$APP_RES"/*/*.xml; do
  case "$f" in "$APP_RES"/values*) continue;; esac
  sed -i 's#"@id/#"@+id/#g' "$f"
done
RES_ARGS=(-S "$APP_RES")
[ -d "$BASE/stubs/res" ] && RES_ARGS+=(-S "$BASE/stubs/res")
EXTRA_PKGS=(androidx.databinding.library)   # R of the data-binding stand-in (R.id.dataBinding)

shopt -s nullglob
# unzip each copied .aar (the pom empties target/aar first) into a folder of its own name, then use it
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  d="${aar%.aar}"
  unzip -qo "$aar" -d "$d"
  # aapt 1 reads <attr name="android:xxx" format="..."/> inside a declare-styleable as a second
  # definition of the framework attribute ("Attribute "android:alpha" has already been defined",
  # constraintlayout 2.x); aapt2 ignores the format there, so drop it
  for f in "$d"/res/values*/*.xml; do
    sed -E -i 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' "$f"
  done
  case "$aar" in "$T"/aar/test/*) unzip_classes "$d" "$T/test-classes"; continue;; esac
  unzip_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs an R class of its own package iff its code refers to it
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && refs_own_r "$d/classes.jar" "$pkg"; then
    EXTRA_PKGS+=("$pkg")
  fi
done

ASSETS_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSETS_ARGS=(-A "$BASE/src/main/assets")

EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$EXTRA" \
  -F "$T/aapt/resources.ap_"
set +x

# R.navigation.<graph> = R.xml.<graph> in the app's R.java (NavInflater just calls getXml(id))
R_JAVA="$T/generated-sources/aapt/${APP_PKG//.//}/R.java"
if [ ${#NAV_FILES[@]} -gt 0 ]; then
  {
    echo "    public static final class navigation {"
    for n in "${NAV_FILES[@]}"; do
      id=$(awk -v n="$n" '/public static final class xml/{x=1} x && $0 ~ (" " n "=") {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$R_JAVA")
      echo "        public static final int $n=$id;"
    done
    echo "    }"
  } > "$T/aapt/nav.java"
  # insert before the last closing brace of R
  sed -i '$d' "$R_JAVA"; cat "$T/aapt/nav.java" >> "$R_JAVA"; echo "}" >> "$R_JAVA"
fi

CFG="$T/test-classes/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$APP_RES
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PKG
PROPS
