#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied all AARs
# to target/aar. Puts each AAR's classes.jar and libs/*.jar into target/classes, then runs aapt v1 to
# write R.java for the app and for every AAR package with resources (same ids), the resource
# package target/resources.ap_, and Robolectric's com/android/tools/test_config.properties.
# The old support library (com.android.support, android.arch), needed by ARouter, gives its classes
# only: its resources would clash with androidx's, and its versionedparcelable repeats androidx's.
set -e
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=; pkgs=
for f in "$T"/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  case "$(basename "$f")" in
    com.android.support.versionedparcelable-*) continue ;;
    com.android.support.*|android.arch.*) old=1 ;;
    *) old= ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  [ -z "$old" ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+)
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs${pkgs:+:}$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$FW" --extra-packages "$pkgs:com.module.base" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o ' package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
P
