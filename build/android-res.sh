#!/usr/bin/env bash
# Android glue for the app's plain Maven build (no Gradle, no Android SDK): Debian's aapt + unzip.
#
# Run by exec-maven-plugin in 'generate-sources', after maven-dependency-plugin:copy-dependencies
# has put every AAR in $AAR_DIR (main AARs) or $AAR_TEST_DIR (test-only AARs) as
# <groupId>.<artifactId>.aar.
#
#  1. unzips each <name>.aar into <dir>/<name>/ (classes.jar, res/, AndroidManifest.xml)
#  2. extracts every main AAR's classes.jar into $CLASSES_DIR (target/classes): Maven cannot put a
#     jar nested in an AAR on a class path, and target/classes is on the compile AND the test
#     class path. (Test AARs' classes.jar are given to surefire's additionalClasspathElements.)
#  3. aapt: R.java for the app package (com.zalrelin.manager, from the manifest) AND for every
#     AAR's package (--extra-packages; AAR classes read e.g. android.support.v7.appcompat.R at run
#     time, all copies carry the same ids), and
#     $RES_APK, the binary resources (resources.arsc, compiled res/, assets/) for Robolectric.
#     The manifest declares no <permission>, so aapt writes no Manifest.java beside the app's own.
#
# Environment (all set by the pom):
#   BASEDIR        project dir (src/main/AndroidManifest.xml, src/main/res, src/main/assets)
#   AAR_DIR        main AARs            AAR_TEST_DIR  test-only AARs (may be empty/missing)
#   GEN_DIR        R.java output root   RES_APK       resources .ap_ to write
#   CLASSES_DIR    target/classes       FRAMEWORK_RES framework-res.apk for aapt -I
#   TEST_TMP_DIR   optional: created here, surefire's java.io.tmpdir
#   AAR_ORDER      space-separated AAR names, resource priority (first wins, like AGP: a library
#                  before the libraries it depends on); unlisted AARs follow alphabetically.
set -euo pipefail

: "${BASEDIR:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${RES_APK:?}" "${CLASSES_DIR:?}" "${FRAMEWORK_RES:?}"
AAR_TEST_DIR=${AAR_TEST_DIR:-}
AAR_ORDER=${AAR_ORDER:-}
[ -n "${TEST_TMP_DIR:-}" ] && mkdir -p "$TEST_TMP_DIR"

manifest="$BASEDIR/src/main/AndroidManifest.xml"
app_res="$BASEDIR/src/main/res"
app_assets="$BASEDIR/src/main/assets"

command -v aapt >/dev/null || { echo "android-res.sh: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. unzip <name>.aar -> <name>/ (again only when the .aar is newer)
explode() {
  local dir=$1 aar name
  [ -d "$dir" ] || return 0
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -f "$dir/$name/.unpacked" ] || [ "$aar" -nt "$dir/$name/.unpacked" ]; then
      rm -rf "${dir:?}/$name"
      mkdir -p "$dir/$name"
      unzip -q -o "$aar" -d "$dir/$name"
      touch "$dir/$name/.unpacked"
    fi
  done
}
explode "$AAR_DIR"
[ -n "$AAR_TEST_DIR" ] && explode "$AAR_TEST_DIR"

# Ordered list of main AAR folders.
ordered=()
for name in $AAR_ORDER; do
  [ -d "$AAR_DIR/$name" ] && ordered+=("$AAR_DIR/$name")
done
for d in "$AAR_DIR"/*/; do
  [ -d "$d" ] || continue
  d=${d%/}
  skip=
  for o in "${ordered[@]+"${ordered[@]}"}"; do [ "$o" = "$d" ] && skip=1; done
  [ -z "$skip" ] && ordered+=("$d")
done

# 2. classes, and collect res dirs + packages for aapt
mkdir -p "$CLASSES_DIR"
res_args=(-S "$app_res")
pkgs=()
for d in "${ordered[@]+"${ordered[@]}"}"; do
  if [ -f "$d/classes.jar" ]; then
    if zipinfo -1 "$d/classes.jar" 'META-INF/*' >/dev/null 2>&1; then
      unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$CLASSES_DIR"
    else
      unzip -q -o "$d/classes.jar" -d "$CLASSES_DIR"
    fi
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done

asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

extra_args=()
[ ${#pkgs[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")

# 3. aapt, into a scratch folder; R.java files are then copied over only when changed, so that an
#    unchanged build does not make maven-compiler-plugin recompile everything.
tmp_gen="$GEN_DIR.tmp"
rm -rf "$tmp_gen"
mkdir -p "$tmp_gen" "$GEN_DIR" "$(dirname "$RES_APK")"
rm -f "$RES_APK"

# -f overwrite, -m make package dirs under -J; --auto-add-overlay: every -S after the first is an
# overlay and resources that only exist there (the AARs') are added; -0 arsc: store resources.arsc
# uncompressed, as AGP does.
aapt package -f -m --auto-add-overlay \
  -0 arsc \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]+"${asset_args[@]}"}" \
  "${extra_args[@]+"${extra_args[@]}"}" \
  -J "$tmp_gen" \
  -F "$RES_APK"

(cd "$tmp_gen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp_gen/$f" "$GEN_DIR/$f"; then
    mkdir -p "$(dirname "$GEN_DIR/$f")"
    cp "$tmp_gen/$f" "$GEN_DIR/$f"
  fi
done
(cd "$GEN_DIR" && find . -name '*.java') | while read -r f; do
  [ -f "$tmp_gen/$f" ] || rm -f "$GEN_DIR/$f"
done
rm -rf "$tmp_gen"
