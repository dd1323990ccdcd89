#!/bin/bash
# Run by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the
# AAR closure to target/aar/main/*.aar (compile/runtime scope) and target/aar/test/*.aar (test scope).
#  1. each AAR's classes.jar (+ libs/*.jar) is unpacked where Maven's class paths already look:
#     main AARs into target/classes, test-only AARs into target/test-classes;
#  2. src/main/res and every main AAR's res/ are linked by Debian's aapt against API 29 framework-res:
#     R.java (final ids) for the manifest package, for each AAR package and for each package given as
#     an argument -> target/generated-sources/r; compiled resources -> target/resources.ap_, which
#     Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
# the build directory (the pom passes ${project.build.directory}); then packages that get an R class
T=$1; shift
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FRAMEWORK ] ||
  { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
shopt -s nullglob
trap 'rm -rf "$T/aar"' EXIT   # the next build copies the AARs afresh: no stale versions

# a changed AAR set (version bump) would leave old library classes behind: start those dirs afresh
ls "$T"/aar/*/*.aar | sed 's#.*/aar/##' > "$T/aar/list"
cmp -s "$T/aar/list" "$T/aar.list" || rm -rf "$T/classes" "$T/test-classes"
mv "$T/aar/list" "$T/aar.list"

res=(-S src/main/res) pkgs=("$@") assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in "$T"/aar/$scope/*.aar; do
    x=${aar%.aar}; mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do unzip -qo "$j" -d "$classes"; done
    [ $scope = main ] || continue
    if [ -d "$x/res" ]; then
      # two aapt2 spellings that aapt v1 rejects, rewritten to what aapt v1 reads the same way:
      # <id name="x"/> -> <item type="id" name="x"/>; format="..." on a framework attr (android:*) dropped
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      res+=(-S "$x/res")
    fi
    # an R class for the AAR's package, unless its R.txt is empty (then its code uses no R field)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -s "$x/R.txt" ] && pkgs+=("$p")
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

