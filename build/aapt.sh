#!/usr/bin/env bash
# Runs in the generate-sources phase (called by exec-maven-plugin, see pom.xml).
#  1. unzips every AAR listed (in Maven classpath order) in $CP_FILE into target/aars/
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes so javac/surefire see them
#  3. runs Debian's aapt over src/main/res + every AAR's res/ (as overlays), generating R.java
#     for the app package and for each library package that has resources, and a resource apk
#  0. first jetifies AARs still compiled against the old support library (android.support.*)
#     and rewrites aapt2-only resource syntax that Debian's aapt (aapt1) rejects
#  4. writes com/android/tools/test_config.properties (Robolectric "build system API") into
#     target/test-classes.
# Needs: aapt, /usr/share/android-framework-res/framework-res.apk, unzip, sed, find, java.
# Usage: aapt.sh <basedir> <buildDir> <aar-classpath-file> <jetifier-classpath>
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; CP_FILE=$3; JETIFIER_CP=${4:-}
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
AAPT=${AAPT:-aapt}
JAVA_BIN=${JAVA_BIN:-java}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
CLASSES=$OUT/classes
APK=$OUT/app-resources.ap_
STAMP=$OUT/aapt.stamp
TEST_CONFIG=$OUT/test-classes/com/android/tools/test_config.properties

command -v "$AAPT" >/dev/null || { echo "aapt.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "aapt.sh: $FRAMEWORK not found (apt-get install -y android-framework-res)" >&2; exit 1; }

# true if the unpacked AAR in $1 was built against the pre-androidx support library
# (references android.support.* classes other than annotations, and no androidx.* at all)
needs_jetifier() {
  local support androidx
  support=$( { if [ -f "$1/classes.jar" ]; then unzip -p "$1/classes.jar"; fi
               if [ -d "$1/res" ]; then find "$1/res" -name '*.xml' -exec cat {} +; fi; } \
             | grep -ao 'android[/.]support[/.][a-z0-9]*' | grep -v 'annotation$' | head -1 || true)
  androidx=$( { if [ -f "$1/classes.jar" ]; then unzip -p "$1/classes.jar"; fi; } | grep -ac 'androidx/' || true)
  [ -n "$support" ] && [ "${androidx:-0}" = 0 ]
}

manifest_package() { grep -o '[[:space:]]package="[^"]*"' "$1" | head -1 | sed 's/.*package="\([^"]*\)"/\1/'; }

# Up to date? (same AAR list, no input newer than the last run, outputs present)
if [ -f "$STAMP" ] && cmp -s "$CP_FILE" "$STAMP" && [ -f "$APK" ] && [ -f "$TEST_CONFIG" ] \
   && [ -d "$GEN" ] && [ -f "$CLASSES/.aar-classes" ] \
   && [ -z "$(find "$MANIFEST" "$RES" "$BASE/pom.xml" "${BASH_SOURCE[0]}" "$BASE/build/Jetify.java" $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "aapt.sh: resources up to date"
  exit 0
fi

rm -rf "$AARS" "$GEN" "$APK" "$OUT/jetified"
mkdir -p "$AARS" "$GEN" "$CLASSES" "$(dirname "$TEST_CONFIG")"

APP_PKG=$(manifest_package "$MANIFEST")
RES_ARGS=()
PKGS=()
DROPPED=()
ASSET_DIRS=()
i=0
IFS=: read -r -a AAR_LIST < "$CP_FILE" || true

# Pass 1: find AARs built against the old support library and jetify them (one JVM for all).
declare -A SOURCE=()
JETIFY_ARGS=()
for aar in "${AAR_LIST[@]}"; do
  [ -f "$aar" ] || continue
  SOURCE[$aar]=$aar
  probe=$OUT/jetified/probe; rm -rf "$probe"; mkdir -p "$probe"
  unzip -qo "$aar" 'classes.jar' 'res/*' -d "$probe" 2>/dev/null || true
  if needs_jetifier "$probe"; then
    SOURCE[$aar]=$OUT/jetified/$(basename "$aar")
    JETIFY_ARGS+=("$aar" "${SOURCE[$aar]}")
  fi
done
rm -rf "$OUT/jetified/probe"
if [ ${#JETIFY_ARGS[@]} -gt 0 ]; then
  [ -n "$JETIFIER_CP" ] || { echo "aapt.sh: support-library AARs found but no jetifier classpath given" >&2; exit 1; }
  echo "aapt.sh: jetifying $(( ${#JETIFY_ARGS[@]} / 2 )) support-library AAR(s):"
  printf '  %s\n' $(for ((k = 0; k < ${#JETIFY_ARGS[@]}; k += 2)); do basename "${JETIFY_ARGS[k]}"; done)
  "$JAVA_BIN" -cp "$JETIFIER_CP" "$BASE/build/Jetify.java" "${JETIFY_ARGS[@]}"
fi

# Pass 2: unpack (jetified) AARs, copy classes, collect res dirs and packages.
for aar in "${AAR_LIST[@]}"; do
  [ -f "$aar" ] || continue
  i=$((i + 1))
  d=$AARS/$(printf '%03d' $i)-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "${SOURCE[$aar]}" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$CLASSES"; fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSET_DIRS+=("$d/assets"); fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that Debian's aapt (aapt1) rejects:
    #  - <id name="x"/>                        -> <item type="id" name="x"/>
    #  - <attr format="float" name="android:alpha"/> inside declare-styleable (re-declaring the
    #    format of a framework attr)         -> <attr name="android:alpha"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  - forward references to ids declared later in the same layout ("@id/x" before "@+id/x")
    #                                        -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    #  - <dimen name="x">30%</dimen> (fraction in a dimen)
    #                                        -> <item name="x" type="dimen" format="fraction">30%</item>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # Resource dirs qualified -v30 and up (e.g. material's values-v31 with @android:color/system_*)
    # can only reference API 30+ framework resources, which the API-29 framework-res.apk lacks: drop them.
    for q in $(find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$'); do
      DROPPED+=("$(basename "$d")/res/$(basename "$q")"); rm -rf "$q"
    done
    RES_ARGS+=(-S "$d/res")
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [[ " ${PKGS[*]-} " != *" $pkg "* ]]; then PKGS+=("$pkg"); fi
  fi
done
touch "$CLASSES/.aar-classes"

# the app's own library module com.obnovia.view reads its resources through com.obnovia.view.R
PKGS+=(com.obnovia.view)
EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")"); fi
if [ ${#DROPPED[@]} -gt 0 ]; then
  echo "aapt.sh: dropped ${#DROPPED[@]} API-30+ resource dir(s): ${DROPPED[*]}"
fi
# aapt takes a single -A: merge the AARs' assets and the app's (app wins) into one directory.
ASSET_ARGS=()
if [ ${#ASSET_DIRS[@]} -gt 0 ]; then
  MERGED=$OUT/merged-assets; rm -rf "$MERGED"; mkdir -p "$MERGED"
  for ((k = ${#ASSET_DIRS[@]} - 1; k >= 0; k--)); do cp -r "${ASSET_DIRS[k]}/." "$MERGED/"; done
  if [ -d "$ASSETS" ]; then cp -r "$ASSETS/." "$MERGED/"; fi
  ASSET_ARGS=(-A "$MERGED")
elif [ -d "$ASSETS" ]; then
  ASSET_ARGS=(-A "$ASSETS")
fi

# First -S wins on duplicates: app res first, then AARs in Maven classpath order (dependents before dependencies).
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" -F "$APK" --output-text-symbols "$OUT" "${EXTRA[@]}"

cat > "$TEST_CONFIG" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
cp "$CP_FILE" "$STAMP"
echo "aapt.sh: ${#AAR_LIST[@]} AARs, R.java for $APP_PKG + ${#PKGS[@]} library packages, $APK"
