# Makes R and the resource APK with Debian's aapt from src/main/res and the libraries' AARs
# (copied to target/aar by Maven), and puts the AARs' classes in target/classes.
set -e
cd target
res=() packages=()
for aar in aar/*.aar; do
	dir=${aar%.aar}
	unzip -qo "$aar" -d "$dir"
	unzip -qo "$dir/classes.jar" -d classes
	[ -d "$dir/res" ] || continue
	# Debian's aapt takes no <id> tag in values
	sed -i 's/<id name=/<item type="id" name=/g' "$dir"/res/values*/*.xml 2>/dev/null || true
	res+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p r
aapt package -f -m --auto-add-overlay -J r -F app.apk -M ../src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
	-A ../src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d classes $(find r -name R.java)
