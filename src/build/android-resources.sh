#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in the generate-sources phase:
#
#   android-resources.sh <project.basedir> <project.build.directory> <framework-res.apk>
#
# Inputs written earlier in the build (initialize phase) by maven-dependency-plugin:build-classpath:
#   target/aar/main.list  the AARs of the compile class path, in Maven's dependency order
#   target/aar/test.list  the AARs that only the tests need (Robolectric's androidx.test:monitor...)
#
# 1. Unpacks every AAR into target/aar/{main,test}/NNN-<file name>/ and its classes.jar (plus any
#    libs/*.jar) into target/classes (main AARs) or target/test-classes (test-only AARs). The build
#    output directories are always on javac's, kotlinc's and surefire's class paths, so this is
#    what puts the AARs' classes on the compile AND test class paths.
# 2. Runs Debian's aapt on src/main/res plus the res/ folder of every main AAR (--auto-add-overlay,
#    app first, then the AARs in dependency order: the first definition of a resource wins), which
#    writes R.java for the app package and, through --extra-packages, for the package of every AAR
#    that has resources; and the resource APK (resources.arsc + compiled XML + binary manifest +
#    assets) that Robolectric loads as the app's APK (see test_config.properties).
#
# 0. Copies src/main/java, less the files listed in src/build/not-compiling.txt (paths relative to
#    src/main/java, one a line, # comments), into target/main-sources, which both compilers read.
#
# Steps 1 and 2 are skipped when their inputs have not changed, so a second build does not touch
# R.java or the unpacked classes.
set -euo pipefail

basedir=$1
build=$2
framework=$3
aapt=${AAPT:-aapt}

gen=$build/generated-sources/aapt
apk=$build/android/app-resources.ap_
manifest=$basedir/src/main/AndroidManifest.xml

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[[ -f $framework ]] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# unpack <list file> <folder for the unpacked AARs> <class output folder>
unpack() {
    local list=$1 dest=$2 classes=$3
    local stamp=$classes/META-INF/unpacked-aars.list
    [[ -f $list ]] || { echo "missing $list (maven-dependency-plugin build-classpath)" >&2; exit 1; }
    if [[ -f $stamp ]] && cmp -s "$list" "$stamp" && [[ -d $dest ]]; then
        return 0
    fi
    rm -rf "$dest"
    mkdir -p "$dest" "$classes/META-INF"
    local aars=() i=0 aar dir lib
    IFS=: read -r -a aars < "$list" || true
    for aar in "${aars[@]}"; do
        [[ -n $aar ]] || continue
        i=$((i + 1))
        dir=$dest/$(printf '%03d' "$i")-$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        if [[ -f $dir/classes.jar ]]; then
            unzip -q -o "$dir/classes.jar" -d "$classes"
        fi
        for lib in "$dir"/libs/*.jar; do
            [[ -f $lib ]] && unzip -q -o "$lib" -d "$classes"
        done
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    cp "$list" "$stamp"
    echo "[android] unpacked $i AAR(s) into $dest, classes into $classes"
}

# ---- sources that compile ------------------------------------------------------------------
src=$build/main-sources
rm -rf "$src"
mkdir -p "$src"
cp -r "$basedir/src/main/java/." "$src/"
while IFS= read -r line; do
    line=${line%%#*}
    line=$(echo "$line" | xargs)
    [[ -n $line ]] && rm -f "$src/$line"
done < "$basedir/src/build/not-compiling.txt"
echo "[android] sources: $(find "$src" -name '*.java' -o -name '*.kt' | wc -l) file(s) in $src"

unpack "$build/aar/main.list" "$build/aar/main" "$build/classes"
unpack "$build/aar/test.list" "$build/aar/test" "$build/test-classes"

# ---- aapt ----------------------------------------------------------------------------------
inputs=("$manifest" "$basedir/src/main/res" "$build/aar/main.list" "$0")
# The component packages whose R the code imports (com.obrarex, msa and primitiveshare hold their own R)
packages=(com.teltavia.basecomponet com.teltavia.newscomponet com.teltavia.videocomponet
          com.teltavia.usercomponent com.teltavia.privacypolicydialog com.teltavia.dyvideobusiness
          com.teltavia.jpushsupport com.alrilia.umengsharecomponent com.teltavia.x5webviewcomponent
          com.teltavia.longclickvertifyqrcomponent com.teltavia.tailormadeprimitiveshare com.alrilia.qrcomponent)
[[ -d $basedir/src/main/assets ]] && inputs+=("$basedir/src/main/assets")
if [[ -f $apk && -d $gen ]] && [[ -z $(find "${inputs[@]}" -newer "$apk" -print -quit) ]]; then
    echo "[android] resources up to date: $apk"
    exit 0
fi

res_args=(-S "$basedir/src/main/res")
for dir in "$build"/aar/main/*/; do
    dir=${dir%/}
    if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
        res_args+=(-S "$dir/res")
    fi
    # An AAR whose R.txt lists resources has code that reads <its package>.R
    if [[ -s $dir/R.txt ]]; then
        pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
        [[ -n $pkg ]] && packages+=("$pkg")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | awk '!seen[$0]++' | paste -sd: -)

asset_args=()
[[ -d $basedir/src/main/assets ]] && asset_args+=(-A "$basedir/src/main/assets")

rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$apk")"
cmd=("$aapt" package -f -m
     --auto-add-overlay
     --no-version-vectors
     -M "$manifest"
     -I "$framework"
     "${res_args[@]}"
     "${asset_args[@]}"
     -J "$gen"
     --extra-packages "$extra"
     -F "$apk")
printf '%q ' "${cmd[@]}" > "$build/android/aapt-command.txt"
echo >> "$build/android/aapt-command.txt"
"${cmd[@]}"
echo "[android] aapt: R.java for the app package + ${#packages[@]} library package(s); resource APK $apk"
