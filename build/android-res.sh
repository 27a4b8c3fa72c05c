#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aar/ into something plain Maven can use:
#  - classes.jar (and libs/*.jar) of main AARs  -> target/classes      (compile + test class path)
#  - classes.jar of test-only AARs              -> target/test-classes (test class path)
#  - res/ of app + AARs merged by aapt          -> target/resources.ap_ + R.java for app and library packages
#  - com/android/tools/test_config.properties   -> tells Robolectric where manifest and resource APK are
# Usage: android-res.sh <project.build.directory>
set -euo pipefail
T="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ]; then bash "$BASE/build/setup.sh"; fi
  if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
    echo "aapt or $FRAMEWORK_RES missing: run 'bash build/setup.sh' as root (apt-get install -y aapt android-framework-res)" >&2
    exit 1
  fi
fi

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
packages=()
# maven-dependency-plugin copied the AARs to $T/aar/{main,test}/*.aar (it has no 'aar' unarchiver)
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
  # aapt (v1) rejects aapt2's short form <id name="x"/> (newer AARs use it): rewrite it
  if compgen -G "${a%.aar}/res/values*/*.xml" >/dev/null; then
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "${a%.aar}"/res/values*/*.xml
  fi
done

for d in "$T"/aar/main/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # A library whose R.txt is non-empty has code that references <its package>.R
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for d in "$T"/aar/test/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes"
done

extra=""
if [ ${#packages[@]} -gt 0 ]; then extra="$(IFS=:; echo "${packages[*]}")"; fi

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.apps.mahadevhdwallpaper
PROPS
