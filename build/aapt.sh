#!/usr/bin/env bash
# Makes R classes with Debian's aapt: every .aar dependency is unpacked, its classes go to
# target/classes and its res/ joins the app's resources. Firebase and play services only give
# classes to compile against; their resources stay out.
set -e
out=target/aars
mkdir -p "$out" target/classes target/generated-sources/r
res_args=()
packages=()
for dep in "$@"; do
    case "$dep" in *.aar) ;; *) continue ;; esac
    name=$(basename "$dep" .aar)
    dir="$out/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$dep" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    case "$name" in firebase-*|play-services-*) continue ;; esac
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$extra" -F target/resources.ap_
